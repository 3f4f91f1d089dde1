/*
 * ScrollView whose first child's top padding acts as a hidden band: the view can be pulled into
 * it, and on release a Scroller animates back to the padding edge. onFinishInflate records the
 * child and posts the initial setup; onTouchEvent starts the return scroll and posts a runnable
 * that drives it.
 */
package com.brarotec.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;
import android.widget.ScrollView;

/**
 * 子View的上内边距是可以拉出来的空白：平时滚过它，松手时滚回去。
 */
public class OverScrollView extends ScrollView {

    View innerView;
    final Scroller scroller;

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Requires a child; onTouchEvent uses it on every up or cancel.
        innerView = getChildAt(0);
        post(new OverScrollTopRunnable(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getAction();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
                && getScrollY() < innerView.getPaddingTop()) {
            // Scrolls by the distance left to the padding edge: scrollY 20 with padding 100
            // scrolls down 80.
            scroller.startScroll(0, getScrollY(), 0, innerView.getPaddingTop() - getScrollY());
            post(new OverScrollFlingRunnable(this));
        }
        return handled;
    }
}
