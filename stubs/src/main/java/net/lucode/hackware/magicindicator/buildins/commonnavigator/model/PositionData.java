// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.model): where a title sits in the strip.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Holds only a title's outer bounds, while the library's PositionData also holds its content
 * bounds.
 */
public class PositionData {
    public int mLeft, mTop, mRight, mBottom;

    public int width() { return mRight - mLeft; }

    public int horizontalCenter() { return mLeft + width() / 2; }
}
