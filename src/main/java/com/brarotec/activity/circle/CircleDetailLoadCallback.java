/*
 * Handles the request for more posts on the circle detail screen. A successful body goes to
 * onPostsLoaded as a string.
 */
package com.brarotec.activity.circle;

import com.brarotec.framework.http.RequestCallBackBase;

import org.apache.http.Header;

class CircleDetailLoadCallback extends RequestCallBackBase{
    final CircleDetailActivity activity;

    CircleDetailLoadCallback(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        activity.onPostsLoaded(new String(bytes));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        // On failure no posts reach onPostsLoaded, so the load-more footer is stopped here.
        activity.listView.stopLoadMore();
    }
}
