/*
 * Handles the reply to a delete request for one list position: it shows and hides the loading
 * dialog when one exists, stores the reply's code and success flag in MyreleaseActivity, and posts
 * message 1 carrying the position to its handler.
 */
package com.brarotec.activity.my;

import android.os.Message;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class ReleaseDeleteRequestCallBack extends RequestCallBackBase {
    final MyreleaseActivity activity;
    /**
     * Index of the item to delete, handed back to the handler as msg.arg1.
     */
    final int position;

    ReleaseDeleteRequestCallBack(MyreleaseActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onStart() {
        // The null checks let the request run when no loading dialog was created.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.show();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        if (!response.equals("")) {
            String str = new String(response);
            try {
                JSONObject result = new JSONObject(str);
                L.s("shanchu---" + result);
                // The body is parsed a second time for the fields; the first parse only feeds the
                // log.
                JSONObject jsonOb = new JSONObject(str);
                activity.resultCode = jsonOb.getString("code");
                activity.success = jsonOb.getBoolean("success");
                // Message what 1 with arg1 set to the position; for a delete at index 3 the
                // handler receives arg1 3.
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = position;
                activity.handler.sendMessage(msg);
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
    public void onRequestNetStatus(int netStatus) {
        super.onRequestNetStatus(netStatus);
        // A network status of 0 shows a toast; other statuses go only to the base class.
        if (netStatus == 0) {
            ToastUtils.toastShow("");
        }
    }

    @Override
    public void onFinish() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
