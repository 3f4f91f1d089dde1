package com.brarotec.activity.my;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets the default address. The result reaches AddressHandler as what 2 through pendingPhone,
 * isSelected and pendingName.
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
    public void onSuccess(int arg0, Header[] headers, byte[] arg1) {

        if (!arg1.equals("")) {
            String WWW = new String(arg1);
            JSONObject result;
            try {
                result = new JSONObject(WWW);
                // The reply code is stored in pendingPhone, which AddressHandler compares with
                // "1000".
                activity.pendingPhone = result.getString("code");
                activity.isSelected = result.getBoolean("success");
                activity.pendingName = result.getString("error");
                L.s("result-dellist--" + result);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // Sent even when parsing fails. The handler may then read values from an earlier
            // reply.
            activity.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public void onFailure(int arg0, Header[] headers, byte[] arg1, Throwable arg2) {
        ToastUtils.toastShow("加载失败!");
    }

    @Override
    public void onRequestNetStatus(int status) {
        // Base handling runs first. Status 0 then adds a toast of its own.
        super.onRequestNetStatus(status);
        if (status == 0){
            ToastUtils.toastShow("无网络连接请检查网络");
        }
    }

    @Override
    public void onFinish() {
        activity.loadingDialog.dismiss();

    }
}
