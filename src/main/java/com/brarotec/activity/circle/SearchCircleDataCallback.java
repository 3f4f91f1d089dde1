/*
 * Passes the reply of a circle search request to the search screen. The body goes to showData as a
 * string, and failures go to showNetworkError.
 */
package com.brarotec.activity.circle;

import com.brarotec.framework.http.RequestCallBackBase;

import org.apache.http.Header;

class SearchCircleDataCallback extends RequestCallBackBase {
    final SeachCircleActivty activity;

    SearchCircleDataCallback(SeachCircleActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // onStart and onFinish only call the base class and add nothing.
        super.onStart();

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

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
