/*
 * Passes a successful response body, decoded with the platform default charset, straight to the
 * activity's handleResponse. Failures are ignored, with no toast or retry.
 */
package com.brarotec.activity.classroom;

import com.brarotec.framework.http.RequestCallBackBase;

import org.apache.http.Header;

class ClassSearchSimpleCallBack extends RequestCallBackBase {
    final ClassSearchActivity activity;

    ClassSearchSimpleCallBack(ClassSearchActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header headers[], byte responseBody[]) {
        activity.handleResponse(new String(responseBody));
    }

    @Override
    public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable error) {
    }
}
