/*
 * Handles the circle detail request for CircleDetailActivity. A successful body goes to showData
 * as a string, and a failure shows the network error. The list's pull-to-refresh is stopped when
 * the request finishes.
 */
package com.brarotec.activity.circle;

import com.brarotec.framework.http.RequestCallBackBase;

import org.apache.http.Header;

class CircleDetailCallback extends RequestCallBackBase{
    final CircleDetailActivity activity;

    CircleDetailCallback(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        // new String(bytes) decodes the body with the platform default charset.
        activity.showData(new String(bytes));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        activity.showNetworkError();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // This is placed in onFinish rather than in each outcome, so success and failure both stop
        // the refresh.
        activity.listView.stopRefresh();
    }
}
