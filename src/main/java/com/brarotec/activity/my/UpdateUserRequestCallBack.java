/*
 * Handles the reply to one profile update: it stores the server code in updateResultCode and posts
 * to the activity's handler message 1 with the sent value and type on success, or message 2 for
 * another code, unreadable JSON or a network failure.
 */
package com.brarotec.activity.my;

import android.os.Message;

import com.brarotec.api.ResultCodes;
import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.log.L;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UpdateUserRequestCallBack extends RequestCallBackBase {
    final MypersonalinformationActivity activity;
    /**
     * Update type chosen by the caller: 1 for birthday, 2 for avatar key, 3 for nickname and 6 for
     * email in the listeners here.
     */
    final int type;
    /**
     * The value sent to the server, handed back as message.obj; a nickname change arrives as what
     * 1, arg1 3 and obj the new nickname.
     */
    final String payload;

    UpdateUserRequestCallBack(MypersonalinformationActivity activity, String payload, int type) {
        this.activity = activity;
        this.payload = payload;
        this.type = type;
    }

    @Override
    public void onStart() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.show();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        if (!response.equals("")) {
            String str = new String(response);
            try {
                JSONObject jsonObject = new JSONObject(str);
                L.s("updatUser---" + jsonObject);
                activity.updateResultCode = jsonObject.getString("code");
                if (activity.updateResultCode.equals(ResultCodes.CODE_1000)) {
                    // obtainMessage takes a pooled Message already targeted at this handler.
                    Message message = activity.handler.obtainMessage();
                    message.obj = payload;
                    message.arg1 = type;
                    message.what = 1;
                    activity.handler.sendMessage(message);
                } else {
                    activity.handler.sendEmptyMessage(2);
                }
            } catch (JSONException e) {
                activity.handler.sendEmptyMessage(2);
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    public void onFinish() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

}
