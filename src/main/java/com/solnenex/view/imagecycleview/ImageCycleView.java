/*
 * Holds its own copy of the URL list, which the adapter and the cycle task read live.
 * setImageResources is the entry point: it copies the URLs, rebuilds the dots and the adapter, and
 * restarts the timer. The cycle task reposts itself every three seconds while there is more than
 * one image; it is cancelled on detach and restarted on attach. Page changes, whether by swipe or
 * by timer, recolour the dots through the page listener.
 */
package com.solnenex.view.imagecycleview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: a ViewPager of images that turns to the next page every few seconds, with a row of dots
 * marking the current one. The caller loads each image (displayImage) and handles taps
 * (onImageClick).
 */
public class ImageCycleView extends FrameLayout {
    /**
     * Milliseconds between automatic page turns.
     */
    private static final long CYCLE_DELAY = 3000;

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(int position, View imageView);
    }

    /** The same listener under the name some screens use. */
    public interface ImageCycleListener extends ImageCycleViewListener {
    }

    private final ViewPager pager;
    private final LinearLayout dots;
    /**
     * Copied from the caller's list, so later changes to that list don't reach the pager until the
     * next setImageResources.
     */
    private final List<String> urls = new ArrayList<>();
    private ImageCycleViewListener listener;
    /**
     * Example: with 3 images on page 2, (2 + 1) % 3 turns to page 0. With one image or none, the
     * task stops and doesn't repost itself.
     */
    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (urls.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % urls.size(), true);
                postDelayed(this, CYCLE_DELAY);
            }
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        int pad = dp(8);
        dots.setPadding(pad, pad, pad, pad);
        // Added after the pager, so the dots are drawn on top of the images.
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
    }

    /**
     * Truncates, so 6 dp gives 9 pixels at density 1.5 and 10 pixels at density 1.75.
     */
    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    /**
     * Every page uses listener without a null check, so it must not be null; a null list is read
     * as empty.
     */
    public void setImageResources(List<String> imageUrls, ImageCycleViewListener listener) {
        this.listener = listener;
        urls.clear();
        if (imageUrls != null) {
            urls.addAll(imageUrls);
        }
        dots.removeAllViews();
        // One dot per image; markDot sets their colours.
        for (int i = 0; i < urls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            dots.addView(dot, lp);
        }
        // A single image gets no dots.
        dots.setVisibility(urls.size() > 1 ? VISIBLE : GONE);
        pager.setAdapter(new ImagesAdapter());
        // Marks the first dot, to match the new adapter's first page.
        markDot(0);
        // Cancelled first, so repeated calls keep one timer instead of stacking several chains
        // that would turn pages faster.
        removeCallbacks(cycle);
        postDelayed(cycle, CYCLE_DELAY);
    }

    private void markDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            // The current page's dot is white and the others half-transparent grey; each call
            // makes fresh drawables.
            d.setColor(i == position ? Color.WHITE : 0x80888888);
            dots.getChildAt(i).setBackground(d);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the timer when the view is shown again, without starting a second chain.
        removeCallbacks(cycle);
        postDelayed(cycle, CYCLE_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer, so nothing turns pages while the view is off screen.
        removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }

    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page's ImageView is itself the key object returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the page index, in the same order as the URL list.
                    listener.onImageClick(position, v);
                }
            });
            container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Loading is left to the caller, and it runs again each time a destroyed page is
            // recreated.
            listener.displayImage(urls.get(position), iv);
            return iv;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Pages the pager drops are removed from the container.
            container.removeView((View) object);
        }
    }
}
