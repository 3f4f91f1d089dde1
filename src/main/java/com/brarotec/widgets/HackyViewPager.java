/*
 * Lets a ViewPager hold zoomable photo views by swallowing the exception its touch interception
 * can throw during multi-touch.
 */
package com.brarotec.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放PhotoView的ViewPager：缩放时多点触控会让ViewPager抛IllegalArgumentException，这里吞掉。
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false means the pager does not take the gesture, so the event goes on to
            // the page's own view.
            return false;
        }
    }
}
