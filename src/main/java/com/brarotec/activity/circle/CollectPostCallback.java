/*
 * Drives the collect request started from PostDetailActivity by showing the activity's loading
 * dialog in onStart and dismissing it in onFinish. A response that parses into a BaseResponse
 * picks one of two toasts by isSuccess, and a failed request shows a third.
 */
package com.brarotec.activity.circle;

import com.brarotec.bean.parse.BaseResponse;
import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.utils.JsonParser;

import org.apache.http.Header;

class CollectPostCallback extends RequestCallBackBase {

    final PostDetailActivity activity;

    CollectPostCallback(PostDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingDialog.show();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        BaseResponse response = JsonParser.getParseBean(new String(body), BaseResponse.class);
        // A null result means the body could not be parsed, and then no toast appears at all; the
        // dialog still closes in onFinish.
        if (response != null) {
            if (response.isSuccess()) {
                ToastUtils.toastShow("收藏成功");
            } else {
                ToastUtils.toastShow("您已收藏过");
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        ToastUtils.toastShow("收藏失败");
    }

    @Override
    public void onFinish() {
        activity.loadingDialog.dismiss();
    }
}
