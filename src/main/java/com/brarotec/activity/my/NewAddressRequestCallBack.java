/*
 * Runs the address save request: shows the loading dialog while it runs, copies code, success and
 * error from the JSON reply into MynewaddressActivity, then posts message 0 to its handler.
 */
package com.brarotec.activity.my;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class NewAddressRequestCallBack extends RequestCallBackBase {
    final MynewaddressActivity activity;

    NewAddressRequestCallBack(MynewaddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingDialog.show();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        if (!response.equals("")) {
            String str = new String(response);
            try {
                JSONObject jsonOb = new JSONObject(str);
                L.s("result-addUpdate--" + jsonOb.toString());
                activity.resultCode = jsonOb.getString("code");
                activity.success = jsonOb.getBoolean("success");
                // A reply without an "error" key throws after code and success were already
                // stored.
                activity.resultError = jsonOb.getString("error");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The message is sent even when parsing fails, so the handler sees the fields set
            // before the failure, or earlier values.
            activity.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        // A network failure shows only a toast; no handler message is sent.
        ToastUtils.toastShow("");
    }

    @Override
    public void onFinish() {
        activity.loadingDialog.dismiss();
    }
}
