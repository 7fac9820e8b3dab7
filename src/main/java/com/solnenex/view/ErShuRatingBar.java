/*
 * Five-star rating bar: it inflates a layout with five star images, registers itself as each
 * star's click listener and keeps the stars in order in stars. A click maps the star to a
 * zero-based index, redraws through setRating and then reports that index to the listener.
 * setFocusable(false) turns clicks off without changing the shown rating, and setRetingBarSize
 * resizes every star in dp.
 */
package com.solnenex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solnenex.medicalonline.util.DensityUtil;
import com.solnenex.medicalonlineapp.R;

import java.util.ArrayList;

public class ErShuRatingBar extends LinearLayout implements View.OnClickListener {

    ImageView star1;
    ImageView star2;
    ImageView star3;
    ImageView star4;
    ImageView star5;
    /**
     * Star views in display order; a star's list index is the value used as the rating.
     */
    ArrayList<ImageView> stars;
    Context context;
    RatingClickListener listener;
    /**
     * Only gates star clicks in onClick.
     */
    boolean focusable = true;
    /**
     * Zero-based index of the last lit star, 0 to 4 from clicks; the stars are not redrawn until
     * setRating is called.
     */
    int rating = 0;

    public ErShuRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        stars = new ArrayList<>();
        View view = View.inflate(context, R.layout.view_retingbar, null);
        star1 = view.findViewById(R.id.iv_rating1);
        star2 = view.findViewById(R.id.iv_rating2);
        star3 = view.findViewById(R.id.iv_rating3);
        star4 = view.findViewById(R.id.iv_rating4);
        star5 = view.findViewById(R.id.iv_rating5);
        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);
        stars.add(star1);
        stars.add(star2);
        stars.add(star3);
        stars.add(star4);
        stars.add(star5);
        addView(view);
    }

    public int getRating() {
        return rating;
    }


    @Override
    public void onClick(View v) {
        if (!focusable) {
            return;
        }
        // An id outside the five stars keeps 0, which lights the first star.
        int star = 0;
        switch (v.getId()) {
            case R.id.iv_rating1:
                star = 0;
                break;
            case R.id.iv_rating2:
                star = 1;
                break;
            case R.id.iv_rating3:
                star = 2;
                break;
            case R.id.iv_rating4:
                star = 3;
                break;
            case R.id.iv_rating5:
                star = 4;
                break;
        }
        setRating(star);
        if (listener != null) {
            // The listener gets the same zero-based index, so a click on the third star reports 2.
            listener.click(star);
        }
    }

    @Override
    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public void setItemClicListner(RatingClickListener listener) {
        this.listener = listener;
    }

    /**
     * Lights every star whose index is at most rating: setRating(2) lights the first three and
     * leaves two plain, a negative value lights none, and any value above 4 lights all five.
     */
    public void setRating(int rating) {
        this.rating = rating;
        for (int i = 0; i < stars.size(); i++) {
            ImageView imageView= stars.get(i);
            if (i <= rating) {
                imageView.setBackgroundResource(R.mipmap.rb_pressed);
            } else {
                imageView.setBackgroundResource(R.mipmap.rb_normal);
            }
        }
    }


    /**
     * All three values are dp: size is each star's width and height, then its right and left
     * margins. A zero margin is left unset.
     */
    public void setRetingBarSize(int size, int rightMargin, int leftMargin) {
        int width=DensityUtil.dip2px(context,size);
        int rightMarginPx=DensityUtil.dip2px(context,rightMargin);
        int leftMarginPx=DensityUtil.dip2px(context,leftMargin);
        for (ImageView imageView : stars) {
            // Each star gets new params, so margins from an earlier call do not carry over.
            LinearLayout.LayoutParams layoutParams=new LayoutParams(width,width);
            if (rightMargin!=0){
                layoutParams.rightMargin=rightMarginPx;
            }
            if (leftMargin!=0){
                layoutParams.leftMargin=leftMarginPx;
            }
            imageView.setLayoutParams(layoutParams);
        }
    }


    public interface RatingClickListener {
        public void click(int rating);
    }
}
