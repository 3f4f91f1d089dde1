/*
 * Feeds the member request result into JoinCircleUserActivity: a success hands the body, decoded
 * with the default charset, to showData, and any failure calls showNetworkError.
 */
package com.brarotec.activity.circle;

import com.brarotec.framework.http.RequestCallBackBase;

import org.apache.http.Header;

class JoinCircleUserCallback extends RequestCallBackBase {

    final JoinCircleUserActivity activity;

    JoinCircleUserCallback(JoinCircleUserActivity activity){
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
