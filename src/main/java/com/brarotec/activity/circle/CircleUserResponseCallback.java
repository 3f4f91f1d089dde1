/*
 * Feeds a page of a user's posts into CircleUserActivity. A successful body, decoded with the
 * platform default charset, goes to appendPosts, and failures are ignored.
 */
package com.brarotec.activity.circle;

import com.brarotec.framework.http.RequestCallBackBase;

import org.apache.http.Header;

class CircleUserResponseCallback extends RequestCallBackBase {
    final CircleUserActivity activity;

    CircleUserResponseCallback(CircleUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.appendPosts(new String(responseBody));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }

    @Override
    public void onFinish() {
        // The load-more indicator stops on every finished request, whether it succeeded or failed.
        super.onFinish();
        activity.listView.stopLoadMore();
    }
}
