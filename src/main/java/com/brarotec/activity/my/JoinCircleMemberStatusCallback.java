/*
 * HTTP callback for a member removal request. The loading dialog covers the request, and a failed
 * request shows a toast.
 */
package com.brarotec.activity.my;

import android.os.Message;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads code and success from the member-removal reply and posts handler message 1, with the
 * constructor's position as arg1.
 */
class JoinCircleMemberStatusCallback extends RequestCallBackBase {

    private final MyJoinCircleMemberActivity activity;
    private final int position;

    JoinCircleMemberStatusCallback(MyJoinCircleMemberActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onStart() {
        activity.loadingDialog.show();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        if (!responseBody.equals("")) {
            String response = new String(responseBody);

            try {
                // Only a reply that parses and has both code and success reaches the send below,
                // so any other reply posts no message.
                JSONObject result = new JSONObject(response);
                activity.resultCode = result.getString("code");
                activity.success = result.getBoolean("success");

                // obtainMessage takes a pooled Message already targeted at this handler.
                Message message = activity.handler.obtainMessage(1);
                message.arg1 = position;
                activity.handler.sendMessage(message);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        ToastUtils.toastShow("加载失败！");


    }

    @Override
    public void onFinish() {
        activity.loadingDialog.dismiss();
    }
}
