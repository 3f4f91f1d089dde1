/*
 * Passes the reply of the tag list request to TagActivity. The body goes to showData as a string,
 * and failures go to showNetworkError.
 */
package com.brarotec.activity.circle;

import com.brarotec.framework.http.RequestCallBackBase;

import org.apache.http.Header;

class TagDataCallback extends RequestCallBackBase {
    final TagActivity activity;

    TagDataCallback(TagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // The default charset decodes the body.
        activity.showData(new String(responseBody));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.showNetworkError();
    }
}
