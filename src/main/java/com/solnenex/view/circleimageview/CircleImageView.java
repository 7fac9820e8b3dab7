/*
 * Clips its normal drawing to a circle path that is rebuilt on each size change.
 */
package com.solnenex.view.circleimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/** ImageView that shows its picture cut to the largest circle centred in the view (avatars). */
public class CircleImageView extends ImageView {
    private final Path circle = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CENTER_CROP is set only when the layout gives no scaleType, so the picture fills the
        // circle; a scaleType from XML is kept.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        circle.reset();
        // The radius is half the shorter side: a 200 by 100 view gets a circle of radius 50
        // centred at (100, 50).
        circle.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saved and restored, so the clip applies only to this drawing.
        int save = canvas.save();
        // The clip is set before super draws, so the picture is cut to the circle.
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
