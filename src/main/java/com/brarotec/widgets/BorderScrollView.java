/*
 * A ScrollView that calls OnBorderListener.onBorder after any scroll change that leaves the bottom
 * of its first child at or above the view's bottom edge. The child is captured when the listener
 * is set, so setOnBorderListener must be called after the child is added; until a child is
 * captured, checks do nothing.
 */
package com.brarotec.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class BorderScrollView extends ScrollView {

    private View childView;
    private OnBorderListener borderListener;

    public BorderScrollView(Context context) {
        super(context);
    }

    public BorderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BorderScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        checkBorder();
    }

    public void setOnBorderListener(OnBorderListener l) {
        this.borderListener = l;
        if (borderListener != null && childView == null)
            childView = getChildAt(0);
    }

    private void checkBorder() {
        if (childView == null)
            return;

        // Fires again on every scroll change past the end. For example, with a child 2000 px tall
        // in an 800 px view, it fires for each change where scrollY is 1200 or more.
        if (childView.getMeasuredHeight() <= getScrollY() + getHeight())
            if (borderListener != null)
                borderListener.onBorder();
    }

    public interface OnBorderListener {
        void onBorder();
    }
}
