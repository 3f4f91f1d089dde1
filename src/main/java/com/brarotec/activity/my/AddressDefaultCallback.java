/*
 * HTTP callback for the set-default-address request. The activity's loading dialog covers the
 * request, a non-empty JSON reply is copied into the activity's default-result fields, and a toast
 * is shown on request failure or a no-network status.
 */
package com.brarotec.activity.my;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets the default address. The result reaches AddressHandler as what 2 through defaultResultCode,
 * defaultSuccess and defaultError.
 */
class AddressDefaultCallback extends RequestCallBackBase {


    private final MyaddressActivity activity;

    AddressDefaultCallback(MyaddressActivity activity) {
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
                // The reply code is stored in defaultResultCode, which AddressHandler compares with
                // "1000".
                activity.defaultResultCode = result.getString("code");
                // getBoolean and getString throw JSONException on a missing key. A reply lacking
                // success therefore leaves defaultSuccess and defaultError at their previous
                // values, even though defaultResultCode was already updated.
                activity.defaultSuccess = result.getBoolean("success");
                activity.defaultError = result.getString("error");
                L.s("result-dellist--" + result);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // The message is sent even when parsing fails, so the handler then reads whatever the
            // fields held for any key that was not parsed.
            activity.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        ToastUtils.toastShow("加载失败!");
    }

    @Override
    public void onRequestNetStatus(int status) {
        super.onRequestNetStatus(status);
        // Only status 0 gets a toast, the no-network message, and every status goes to the base
        // class first.
        if (status == 0){
            ToastUtils.toastShow("无网络连接请检查网络");
        }
    }

    @Override
    public void onFinish() {
        activity.loadingDialog.dismiss();

    }
}
