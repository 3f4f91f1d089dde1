/*
 * A request callback whose success and failure handlers both do nothing, so any request sent with
 * it has its response discarded.
 */
package com.brarotec.api;

import com.brarotec.framework.http.RequestCallBackBase;

import org.apache.http.Header;

final class NoOpRequestCallBack extends RequestCallBackBase {
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }
}
