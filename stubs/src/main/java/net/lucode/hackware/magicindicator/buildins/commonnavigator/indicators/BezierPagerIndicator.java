// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators): a dot under the
// current title that stretches towards the next one as the pager scrolls, the two dots joined by a bezier neck.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

public class BezierPagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float maxRadius, minRadius, yOffset;
    private List<Integer> colors;
    private List<PositionData> positions;
    private int position;
    private float offset;

    /**
     * These sizes match the library's defaults, but here they are fixed: the library's setters for
     * both radii and the y offset are absent.
     */
    public BezierPagerIndicator(Context context) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;
        maxRadius = 3.5f * dp;
        minRadius = 2f * dp;
        yOffset = 1.5f * dp;
    }

    public void setColors(Integer... colors) { this.colors = Arrays.asList(colors); }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions == null || positions.isEmpty()) return;
        int i = Math.min(position, positions.size() - 1), j = Math.min(i + 1, positions.size() - 1);
        // This stub moves and resizes the two dots along plain linear ramps of the offset, where
        // the library eases them with accelerate and decelerate interpolators.
        float ax = positions.get(i).horizontalCenter(), bx = positions.get(j).horizontalCenter();
        // the leading dot moves fast and shrinks, the trailing one follows and grows
        float leadX = ax + (bx - ax) * Math.min(1f, offset * 2), tailX = ax + (bx - ax) * Math.max(0f, offset * 2 - 1);
        float leadR = maxRadius + (minRadius - maxRadius) * offset, tailR = minRadius + (maxRadius - minRadius) * offset;
        float cy = getHeight() - yOffset - maxRadius;
        if (colors != null && !colors.isEmpty())
            paint.setColor((Integer) new ArgbEvaluator().evaluate(offset, colors.get(i % colors.size()), colors.get(j % colors.size())));
        canvas.drawCircle(tailX, cy, tailR, paint);
        canvas.drawCircle(leadX, cy, leadR, paint);
        path.reset();
        float mid = (leadX + tailX) / 2;
        path.moveTo(tailX, cy - tailR);
        path.quadTo(mid, cy, leadX, cy - leadR);
        path.lineTo(leadX, cy + leadR);
        path.quadTo(mid, cy, tailX, cy + tailR);
        path.close();
        canvas.drawPath(path, paint);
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
