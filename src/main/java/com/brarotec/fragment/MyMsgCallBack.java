/*
 * Receives the message-list reply for MyMessageFragment. onSuccess turns the body into a string
 * for handleResult, onFailure shows a toast, and onFinish stops both the refresh and load-more
 * indicators.
 */
package com.brarotec.fragment;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

class MyMsgCallBack extends RequestCallBackBase {
    final MyMessageFragment fragment;

    MyMsgCallBack(MyMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int code, Header[] headers, byte[] datas) {
        if (!datas.equals("")) {
            // new String decodes the bytes with the platform default charset.
            String result = new String(datas);
            fragment.handleResult(result);
        }
    }

    @Override
    public void onFailure(int code, Header[] header, byte[] response, Throwable e) {
        ToastUtils.toastShow("加载失败!");
    }

    @Override
    public void onFinish() {
        // Both indicators are stopped because the same callback serves refresh and load-more
        // requests.
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }
}
