// Stand-in for RulerView (com.lsp): a horizontal ruler dragged or flung under a fixed centre mark; the value under the
// mark (one decimal) is reported while moving and again when it settles on a scale. Range and step come from the
// layout attributes begin, end, scaleLimit (value of one small scale) and curValue, read by name (defaults 0, 200, 0.1, begin).
package com.lsp;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class RulerView extends View {
    public interface ChooseResultListener {
        void onEndResult(String result);

        void onScrollResult(String result);
    }

    private float begin = 0, end = 200, scaleLimit = 0.1f, value;
    private final float scaleGap, dp;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private float lastX;
    private ChooseResultListener listener;

    public RulerView(Context context) { this(context, null); }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
        scaleGap = 10 * dp;
        scroller = new OverScroller(context);
        value = Float.NaN;
        for (int n = 0; attrs != null && n < attrs.getAttributeCount(); n++) {
            String name = attrs.getAttributeName(n);
            try {
                float v = Float.parseFloat(attrs.getAttributeValue(n));
                if ("begin".equals(name)) begin = v;
                else if ("end".equals(name)) end = v;
                else if ("scaleLimit".equals(name)) scaleLimit = v;
                else if ("curValue".equals(name)) value = v;
            } catch (NumberFormatException ignored) {
                // not a number: not one of ours
            }
        }
        if (Float.isNaN(value)) value = begin;
        value = clamp(value);
    }

    public void setOnChooseResulterListener(ChooseResultListener listener) { this.listener = listener; }

    /** Moves the ruler to value (kept in range, on a scale) and reports it as the end result. */
    public void computeScrollTo(float value) {
        scroller.forceFinished(true);
        this.value = snap(clamp(value));
        invalidate();
        if (listener != null) listener.onEndResult(format(this.value));
    }

    private float clamp(float v) { return Math.max(begin, Math.min(end, v)); }

    private float snap(float v) { return begin + Math.round((v - begin) / scaleLimit) * scaleLimit; }

    private static String format(float v) { return new BigDecimal(v).setScale(1, RoundingMode.HALF_UP).toPlainString(); }

    /** Pixel offset of the current value from begin. */
    private int offset() { return Math.round((value - begin) / scaleLimit * scaleGap); }

    private void moveTo(float px) {
        value = clamp(begin + px / scaleGap * scaleLimit);
        invalidate();
        if (listener != null) listener.onScrollResult(format(value));
    }

    private void settle() {
        value = snap(value);
        invalidate();
        if (listener != null) listener.onEndResult(format(value));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastX = event.getX();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveTo(offset() + (lastX - event.getX()));
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int vx = (int) velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                int max = Math.round((end - begin) / scaleLimit * scaleGap);
                if (Math.abs(vx) > 50 * dp) {
                    scroller.fling(offset(), 0, -vx, 0, 0, max, 0, 0);
                    postInvalidateOnAnimation();
                } else settle();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished()) return;
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrX());
            if (scroller.isFinished()) settle();
            else postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        float center = w / 2f;
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(dp);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * dp);
        canvas.drawLine(0, 0, w, 0, paint);
        long first = (long) Math.floor((value - begin) / scaleLimit - center / scaleGap);
        long last = (long) Math.ceil((value - begin) / scaleLimit + center / scaleGap);
        long count = Math.round((end - begin) / scaleLimit);
        for (long n = Math.max(0, first); n <= Math.min(count, last); n++) {
            float x = center + (n * scaleLimit - (value - begin)) / scaleLimit * scaleGap;
            boolean large = n % 10 == 0;
            canvas.drawLine(x, 0, x, (large ? 0.4f : (n % 5 == 0 ? 0.3f : 0.2f)) * h, paint);
            if (large) canvas.drawText(format(begin + n * scaleLimit).replaceAll("\\.0$", ""), x, 0.4f * h + 16 * dp, paint);
        }
        paint.setColor(Color.rgb(0x4B, 0xC1, 0x9C));
        paint.setStrokeWidth(3 * dp);
        canvas.drawLine(center, 0, center, 0.5f * h, paint);
    }
}
