/*
 * Collapsible text block: a vertical layout with a content TextView and a right-aligned "更多" label
 * below it. The text is held to maxLines lines by fixing the content height to line height times
 * maxLines. The label is shown only once layout reveals more lines than that. A click anywhere on
 * the layout toggles between full and collapsed height with a bouncing height animation while the
 * label turns half a turn. The attribute constructors read styling from MyTextStyle through
 * initAttrs, which needs initView to have created both views first.
 */
package com.solnenex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnenex.medicalonlineapp.R;

/**
 * 自定义
 */
public class MyTextview extends LinearLayout{

    private TextView contentView=null;
    private TextView expandButton=null;
    protected int textColor;
    public int defaultTextColor= Color.BLACK;
    protected float textSize;
    public int defaultTextSize=14;
    /**
     * Collapsed line count, reused by setText and by the collapse branch of the toggle.
     */
    protected int maxLines;
    public int defaultMaxLines=2;
    protected String text;


    public MyTextview(Context context) {
        super(context);
        initView();
    }

    public MyTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initAttrs(context,attrs);
        setupToggle();
    }

    public MyTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initAttrs(context,attrs);
        setupToggle();
    }

    /**
     * Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    protected void applyText(int textColor, float textSize, final int maxLines, String text) {
        contentView.setTextColor(textColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        contentView.setText(text);
        // Fixing the height clips the text while its layout keeps every line, which the toggle
        // reads through getLineCount.
        contentView.setHeight(contentView.getLineHeight() * maxLines);
        updateExpandButton(maxLines);
    }

    private void updateExpandButton(final int maxLines) {
        // Posted so the check runs after the new text has been laid out; before that, getLineCount
        // can still report the old or no layout.
        post(new Runnable() {
            @Override
            public void run() {
                if (contentView.getLineCount() > maxLines) {
                    expandButton.setVisibility(VISIBLE);
                } else {
                    expandButton.setVisibility(GONE);
                }
            }
        });
    }


    protected void setupToggle() {
        setOnClickListener(new OnClickListener() {
            // Per-listener state that starts false, so the first click expands.
            boolean expanded;

            @Override
            public void onClick(View v) {
                expanded = !expanded;
                // Cancels a running height animation so startValue is the height reached so far,
                // and a quick second click reverses from there.
                contentView.clearAnimation();
                final int deltaValue;
                final int startValue = contentView.getHeight();
                int durationMillis = 1000;
                RotateAnimation animation;
                if (expanded) {
                    // Example: with line height 40, 5 lines and a collapsed height of 80 for
                    // maxLines 2, delta is 200 - 80 = 120, so the height grows from 80 to 200;
                    // collapsing again gives 80 - 200 = -120.
                    deltaValue = contentView.getLineHeight() * contentView.getLineCount() - startValue;
                    animation = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                } else {
                    deltaValue = contentView.getLineHeight() * maxLines - startValue;
                    animation = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                }
                animation.setDuration(durationMillis);
                // Keeps the label rotated after the animation ends, so it stays turned while
                // expanded.
                animation.setFillAfter(true);
                expandButton.startAnimation(animation);
                Animation animation2 = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        // Sets the real height on each frame, so the surrounding layout follows
                        // the animation.
                        contentView.setHeight((int) (startValue + deltaValue * interpolatedTime));
                    }
                };
                animation2.setInterpolator(new BounceInterpolator());
                animation2.setDuration(durationMillis);
                contentView.startAnimation(animation2);
            }

        });
    }

    public TextView getTextView() {
        return contentView;
    }

    /**
     * 初始化数据
     */
    public void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTextStyle);
        textColor = typedArray.getColor(R.styleable.MyTextStyle_myTextColor, defaultTextColor);
        // The default 14 passes through unchanged as pixels, and applyText sets the size in px, so
        // both the attribute and the default act as pixel sizes.
        textSize = typedArray.getDimensionPixelSize(R.styleable.MyTextStyle_myTextSize, defaultTextSize);
        maxLines = typedArray.getInt(R.styleable.MyTextStyle_myMaxLines, defaultMaxLines);
        text = typedArray.getString(R.styleable.MyTextStyle_myText);
        applyText(textColor, textSize, maxLines, text);
        // Recycled only after every value has been read and applied.
        typedArray.recycle();

    }

    public void initView() {
        setOrientation(VERTICAL);
        setGravity(Gravity.RIGHT);
        dip2px(getContext(), 10);
        contentView = new TextView(getContext());
        contentView.setLineSpacing(3, 1);
        addView(contentView, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        expandButton = new TextView(getContext());
        expandButton.setText("更多");
        expandButton.setTextColor(Color.parseColor("#47D5FB"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(expandButton, params);
    }

    /**
     * Updates the label's visibility for the new text without resetting the height, so an expanded
     * block keeps its current height.
     */
    public void setText(CharSequence sequence) {
        contentView.setText(sequence);
        updateExpandButton(maxLines);
    }
}
