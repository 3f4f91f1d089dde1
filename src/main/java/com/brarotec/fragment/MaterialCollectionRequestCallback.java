/*
 * Routes the favorites request result to MaterialCollectionFragment. The body, decoded with the
 * platform default charset, goes to handleResult, and a failure shows a toast. onFinish stops the
 * list's refresh indicator.
 */
package com.brarotec.fragment;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

class MaterialCollectionRequestCallback extends RequestCallBackBase {

    final MaterialCollectionFragment fragment;

    MaterialCollectionRequestCallback(MaterialCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        fragment.handleResult(new String(responseBody));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        ToastUtils.toastShow("加载失败!");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.listView.stopRefresh();
    }
}
