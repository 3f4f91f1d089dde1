/*
 * Handles the post-submit request of CreatePostActivity. Both the success and failure paths
 * dismiss the progress dialog first. A parsed, successful response toasts a points message chosen
 * by verifVip and closes the screen; an unparsable or unsuccessful response toasts a failure and
 * leaves the screen open.
 */
package com.brarotec.activity.circle;

import com.brarotec.bean.parse.BaseResponse;
import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.utils.JsonParser;

import org.apache.http.Header;

class CreatePostCallback extends RequestCallBackBase {

    final CreatePostActivity activity;

    CreatePostCallback(CreatePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        activity.progressDialog.dismiss();
        BaseResponse response = JsonParser.getParseBean(new String(body), BaseResponse.class);
        if (response != null) {
            if (response.isSuccess()) {
                // When verifVip returns true the toast shows the larger point amount, otherwise
                // the smaller; only the message text differs.
                if (activity.verifVip()) {
                    ToastUtils.toastShow("发帖成功,积分+6");
                } else {
                    ToastUtils.toastShow("发帖成功,积分+3");
                }
                // The activity is finished only on success, so after a failure the typed title and
                // content stay on screen.
                activity.finish();
            } else {
                ToastUtils.toastShow("发帖失败");
            }
        } else {
            ToastUtils.toastShow("发帖失败");
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        activity.progressDialog.dismiss();
        ToastUtils.toastShow("服务器异常");
    }
}
