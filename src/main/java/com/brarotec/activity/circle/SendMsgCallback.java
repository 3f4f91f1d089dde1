/*
 * Drives the send-message request. The loading dialog opens when the request starts and closes
 * when it finishes, whatever the result. A parsed reply is copied into the activity's resultCode
 * and success fields before message 0 is posted to its handler, which reads those fields.
 */
package com.brarotec.activity.circle;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SendMsgCallback extends RequestCallBackBase {
   final CirlcleSendMsgActivity activity;

    SendMsgCallback(CirlcleSendMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingDialog.show();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (!responseBody.equals("")) {
            String response = new String(responseBody);
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(response);
                activity.resultCode = jsonObject.getString("code");
                activity.success = jsonObject.getBoolean("success");
                activity.handler.sendEmptyMessage(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        ToastUtils.toastShow("加载失败");
    }
    @Override
    public void onFinish() {
        activity.loadingDialog.dismiss();
    }
}
