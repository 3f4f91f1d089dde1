/*
 * Delivers the post detail request result to PostDetailActivity: a successful body is decoded as a
 * string and passed to showData, while any failure calls showNetworkError.
 */
package com.brarotec.activity.circle;

import com.brarotec.framework.http.RequestCallBackBase;

import org.apache.http.Header;

class PostDetailCallback extends RequestCallBackBase {

    final PostDetailActivity activity;

    PostDetailCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] data) {
        activity.showData(new String(data));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        activity.showNetworkError();
    }

}
