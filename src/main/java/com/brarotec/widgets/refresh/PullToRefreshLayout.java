/*
 * A FrameLayout that only stores the listener passed to setOnRefreshListener; the listener
 * interface declares no methods, and the layout adds no other behaviour.
 */
package com.brarotec.widgets.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 包住可下拉的网页。没有页面打开下拉，所以只保存刷新回调。
 */
public class PullToRefreshLayout extends FrameLayout {

    private OnRefreshListener onRefreshListener;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public interface OnRefreshListener {
    }
}
