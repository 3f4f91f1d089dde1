/*
 * Drives the feedback request's loading dialog and copies the server's code and success flag into
 * MyfeedbackActivity, then posts message 0 to its handler, which reads those fields.
 */
package com.brarotec.activity.my;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class FeedbackRequestCallBack extends RequestCallBackBase {
    final MyfeedbackActivity activity;

    FeedbackRequestCallBack(MyfeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingDialog.show();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        // A null or empty body posts nothing to the handler.
        if (response != null && response.length > 0) {
            String str = new String(response);
            try {
                JSONObject jsonOb = new JSONObject(str);
                activity.resultCode = jsonOb.getString("code");
                // Both fields are set before the message is sent, so the handler reads this
                // reply's values; a missing key throws and the message is skipped.
                activity.success = jsonOb.getBoolean("success");
                activity.handler.sendEmptyMessage(0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        ToastUtils.toastShow("");
    }

    @Override
    public void onFinish() {
        activity.loadingDialog.dismiss();
    }
}
