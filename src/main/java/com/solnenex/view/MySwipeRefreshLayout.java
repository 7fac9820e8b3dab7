/*
 * Swipe-to-refresh container that does not take over horizontal drags, so a child can scroll
 * sideways. The press position is stored on ACTION_DOWN, and each ACTION_MOVE compares the total
 * offset from that point. Every other case falls back to the normal SwipeRefreshLayout
 * interception.
 */
package com.solnenex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Press position kept between calls and read by the later move events of the same gesture.
     */
    int downX;
    int downY;

    /**
     * 判断横向滑动的距离，如果大于竖直方向滑动的距离，不拦截事件，
     * 将该事件交给子控件处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int moveX;
        int moveY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = (int) event.getX();
                moveY = (int) event.getY();
                //竖直移动距离 dy  水平移动距离 dx
                int dx = moveX - downX;
                int dy = moveY - downY;

                //横向滑动的距离大于竖直移动的距离 这里判断的马马虎虎，
                //主要是利用了手指滑动中 水平移动距离和竖直移动距离不可能相等的特性
                if (Math.abs(dx) > Math.abs(dy)) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }



}
