/*
 * Routes the hot-list response to CircleVideoListActivity. On success the pull-to-refresh
 * indicator stops and the body, decoded with the default charset, goes to showData. On failure the
 * error view is shown and both the refresh and load-more indicators stop.
 */
package com.brarotec.activity.circle;

import com.brarotec.framework.http.RequestCallBackBase;

import org.apache.http.Header;

class CircleVideoListCallback extends RequestCallBackBase {
   final CircleVideoListActivity activity;

    CircleVideoListCallback(CircleVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.listView.stopRefresh();
        activity.showData(new String(responseBody));

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.showNetworkError();
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }
}
