/*
 * A WebView holding two flags, set by the two setters, that say whether pull-down and pull-up are
 * allowed; both start false.
 */
package com.brarotec.widgets.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 记录能否下拉刷新、上拉加载的WebView
 */
public class PullableWebView extends WebView {

    private boolean canPullDown;
    private boolean canPullUp;

    public PullableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsCanPullDown(boolean isCan) {
        canPullDown = isCan;
    }

    public void setIsCanPullUp(boolean isCan) {
        canPullUp = isCan;
    }
}
