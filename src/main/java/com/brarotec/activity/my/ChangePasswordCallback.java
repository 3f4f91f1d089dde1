/*
 * HTTP callback for the password change. The loading dialog covers the request, and only a reply
 * that parses as JSON and has a code key reaches ChangePasswordHandler.
 */
package com.brarotec.activity.my;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes the password change reply code to ChangePasswordHandler through activity.resultCode.
 */
class ChangePasswordCallback extends RequestCallBackBase {

    private final MychangepasswordActivity activity;

    ChangePasswordCallback(MychangepasswordActivity activity) {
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

            JSONObject result;
            try {
                result = new JSONObject(response);
                L.s("updatPassword---" + result);
                // resultCode is set before the message because the handler reads the field, not the
                // message.
                activity.resultCode = result.getString("code");
                // The send sits inside the try, so a reply that is not JSON or lacks code sends
                // nothing and the user sees no result toast.
                activity.handler.sendEmptyMessage(0);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Failure only shows a toast, leaving resultCode untouched and the handler uncalled.
        ToastUtils.toastShow("加载失败");
    }

    @Override
    public void onFinish() {
        activity.loadingDialog.dismiss();
    }
}
