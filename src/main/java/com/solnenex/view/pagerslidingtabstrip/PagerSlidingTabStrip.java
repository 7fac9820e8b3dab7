/*
 * Keeps the tab row and the indicator in step with a ViewPager through two fields, currentPosition
 * and currentOffset, which the page listener writes and onDraw reads. setViewPager must be called
 * before notifyDataSetChanged, which needs the pager. The pager's adapter should already be set,
 * because the tabs are built from it right away. Scroll callbacks move the indicator and the row
 * continuously, while text colours change only when a page is selected.
 */
package com.solnenex.view.pagerslidingtabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Row of tabs, one per page of a ViewPager, titled with the adapter's page titles. Tapping a tab
 * turns the pager to it; the indicator under the tabs follows the pager as it scrolls, and the
 * row scrolls to keep the current tab in sight.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    protected static final int SELECTED_COLOR = Color.parseColor("#FF6F8A");
    protected static final int NORMAL_COLOR = Color.parseColor("#666666");

    /**
     * The only child of the scroll view, holding one TextView per page.
     */
    protected final LinearLayout tabsContainer;
    protected final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    /**
     * Index of the page at the left of the current scroll, as the pager reports it.
     */
    protected int currentPosition;
    /**
     * Fraction, from 0 to 1, of the way from currentPosition to the next page.
     */
    protected float currentOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets the row stretch to the full width when the tabs are narrower than the view.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default; this turns it back on so the indicator is drawn.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    protected int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left, and positionOffset is how far the next page
                // has moved in.
                currentPosition = position;
                currentOffset = positionOffset;
                scrollToTab(position, positionOffset);
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // The offset is reset, because the move has ended on this page.
                currentPosition = position;
                currentOffset = 0;
                // Colours change only here, not while dragging.
                updateTabStyles();
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        notifyDataSetChanged();
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // No adapter gives an empty row.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(dp(12), 0, dp(12), 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            // Weight 1 over a wrap-content width: when the tabs fit, spare width is shared
            // equally; when they don't fit, the row scrolls.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        // Follows the pager's current page, so the colours and the indicator match after a
        // rebuild.
        currentPosition = pager.getCurrentItem();
        currentOffset = 0;
        updateTabStyles();
    }

    protected void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            ((TextView) tabsContainer.getChildAt(i)).setTextColor(i == currentPosition ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    private void scrollToTab(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab, moved on by the scroll fraction: with the tab's left at 300, a tab
            // width of 100 and a view width of 400, x is 300 - 150 = 150; at offset 0.5 it is 200.
            int x = tab.getLeft() + (int) (offset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2;
            // Negative targets near the first tab are raised to 0.
            scrollTo(Math.max(0, x), 0);
        }
    }

    /** Left and right edge of the indicator, between the current tab and the next as the pager moves. */
    protected float[] indicatorBounds() {
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            // No tab at that index, as in an empty row, means no indicator.
            return null;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        // Example: with the current tab from 0 to 100, the next from 100 to 180 and offset 0.5,
        // left becomes 50 and right becomes 140.
        if (next != null && currentOffset > 0) {
            left += currentOffset * (next.getLeft() - left);
            right += currentOffset * (next.getRight() - right);
        }
        return new float[]{left, right};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float[] b = indicatorBounds();
        if (b != null) {
            // A 2 dp bar along the bottom edge, drawn in content coordinates, so it moves with the
            // scrolled tabs.
            canvas.drawRect(b[0], getHeight() - dp(2), b[1], getHeight(), indicatorPaint);
        }
    }
}
