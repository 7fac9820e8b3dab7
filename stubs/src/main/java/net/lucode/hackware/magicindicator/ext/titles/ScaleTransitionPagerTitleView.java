// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.ext.titles): a text title that blends from its normal
// to its selected colour and grows from 75% to full size as its page comes in.
package net.lucode.hackware.magicindicator.ext.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ScaleTransitionPagerTitleView extends TextView implements IPagerTitleView {
    private static final float MIN_SCALE = 0.75f;
    private int normalColor, selectedColor;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        setSingleLine();
    }

    public void setNormalColor(int color) { normalColor = color; }

    public void setSelectedColor(int color) { selectedColor = color; }

    private void apply(float selectedFraction) {
        setTextColor((Integer) new ArgbEvaluator().evaluate(selectedFraction, normalColor, selectedColor));
        float scale = MIN_SCALE + (1f - MIN_SCALE) * selectedFraction;
        setScaleX(scale);
        setScaleY(scale);
    }

    /**
     * In the library these two methods do nothing here, so colour and scale change only through
     * onEnter and onLeave. This stub applies them fully instead.
     */
    public void onSelected(int index, int totalCount) { apply(1f); }

    public void onDeselected(int index, int totalCount) { apply(0f); }

    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) { apply(1f - leavePercent); }

    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) { apply(enterPercent); }
}
