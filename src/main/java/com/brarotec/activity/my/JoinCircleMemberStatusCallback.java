package com.brarotec.activity.my;

import android.os.Message;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads code and success from a status reply and posts two handler messages. The constructor's arg
 * travels as arg1 of the second.
 */
class JoinCircleMemberStatusCallback extends RequestCallBackBase {

    private final MyJoinCircleMemberActivity activity;
    private final int arg;

    JoinCircleMemberStatusCallback(MyJoinCircleMemberActivity activity, int arg) {
        this.activity = activity;
        this.arg = arg;
    }

    @Override
    public void onStart() {
        activity.loadingDialog.show();
    }

    @Override
    public void onSuccess(int arg0, Header[] headers, byte[] arg1) {

        if (!arg1.equals("")) {
            String www = new String(arg1);

            try {
                JSONObject result = new JSONObject(www);
                // Both fields are stored before any message is sent, so the handler reads them
                // already set.
                activity.keyword = result.getString("code");
                activity.isLoading = result.getBoolean("success");

                Message message1 = activity.handler.obtainMessage(1);
                message1.arg1 = arg;
                activity.handler.sendMessage(message1);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    public void onFailure(int arg0, Header[] headers, byte[] arg1, Throwable arg2) {
        ToastUtils.toastShow("加载失败！");


    }

    @Override
    public void onFinish() {
        activity.loadingDialog.dismiss();
    }
}
