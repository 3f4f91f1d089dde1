/*
 * Shows the outcome of a post report sent from PostDetailActivity: a response that parses and
 * reports success toasts success, while a failed request toasts failure.
 */
package com.brarotec.activity.circle;

import com.brarotec.bean.parse.BaseResponse;
import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.utils.JsonParser;

import org.apache.http.Header;

class ReportCallback extends RequestCallBackBase {

    final PostDetailActivity activity;

    ReportCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        BaseResponse response = JsonParser.getParseBean(new String(body), BaseResponse.class);
        // An unparsable or unsuccessful response falls through silently, so the user sees no toast
        // in that case.
        if (response != null && response.isSuccess()) {
            ToastUtils.toastShow("举报发送成功");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        ToastUtils.toastShow("举报发送失败");
    }
}
