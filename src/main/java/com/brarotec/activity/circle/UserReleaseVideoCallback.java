/*
 * Handles one page request of a user's released videos. A successful body goes to showData, and a
 * failure rolls back the page counter and shows the network error.
 */
package com.brarotec.activity.circle;

import com.brarotec.framework.http.RequestCallBackBase;

import org.apache.http.Header;

class UserReleaseVideoCallback extends RequestCallBackBase {
    final UserReleaseVideo activity;

    UserReleaseVideoCallback(UserReleaseVideo userReleaseVideo) {
        this.activity = userReleaseVideo;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        activity.showData(new String(responseBody));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The page that failed is asked for again by the next load-more; page 1 stays 1.
        if (activity.page > 1) {
            activity.page--;
        }
        // The error is shown after the rollback, whatever the page value was.
        activity.showNetworkError();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // This is placed in onFinish, so the load-more footer stops after either outcome.
        activity.listView.stopLoadMore();
    }
}
