// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators): a line under the
// current title, as wide as the title, sliding to the next one as the pager scrolls and blending the colours.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private float lineHeight;
    private List<Integer> colors;
    private List<PositionData> positions;
    private int position;
    private float offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    /** Height in px. */
    public void setLineHeight(float lineHeight) { this.lineHeight = lineHeight; }

    public void setColors(Integer... colors) { this.colors = Arrays.asList(colors); }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions == null || positions.isEmpty()) return;
        int i = Math.min(position, positions.size() - 1), j = Math.min(i + 1, positions.size() - 1);
        PositionData a = positions.get(i), b = positions.get(j);
        // Only the library's default match-edge mode is drawn, with square corners and no x or y
        // offset. The mode, round-radius and offset settings are absent.
        line.set(a.mLeft + (b.mLeft - a.mLeft) * offset, getHeight() - lineHeight, a.mRight + (b.mRight - a.mRight) * offset, getHeight());
        if (colors != null && !colors.isEmpty()) {
            int ca = colors.get(i % colors.size()), cb = colors.get(j % colors.size());
            paint.setColor((Integer) new ArgbEvaluator().evaluate(offset, ca, cb));
        }
        canvas.drawRect(line, paint);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    public void onPageSelected(int position) { }

    public void onPageScrollStateChanged(int state) { }

    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
        invalidate();
    }
}
