/*
 * HTTP callback for deleting one address. The loading dialog covers the request, code, success and
 * error from a non-empty reply go into the activity's delete fields, and handler message 1 carries
 * the row position so AddressHandler can drop that row.
 */
package com.brarotec.activity.my;

import android.os.Message;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.log.L;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AddressDeleteCallback extends RequestCallBackBase {


    private final MyaddressActivity activity;
    /**
     * Index into activity.addresses of the row being deleted. It travels as arg1 and is removed by
     * the handler only on success.
     */
    private final int position;

    AddressDeleteCallback(MyaddressActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onStart() {
        activity.loadingDialog.show();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // A null or zero-length body is ignored, so no message is sent and no toast appears.
        if (responseBody != null && responseBody.length > 0) {
            String response = new String(responseBody);
            JSONObject result;
            // A reply that does not parse leaves no earlier reply's code and flag behind.
            activity.deleteResultCode = "";
            activity.deleteSuccess = false;
            try {
                result = new JSONObject(response);
                activity.deleteResultCode = result.getString("code");
                activity.deleteSuccess = result.getBoolean("success");
                // deleteError is not reset above, so a reply without error keeps the previous
                // reply's text.
                activity.deleteError = result.getString("error");
                L.s("result-dellist--" + result);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // Sent even when parsing fails. The handler then finds no success and removes no row.
            Message msg = new Message();
            msg.arg1 = position;
            msg.what = 1;
            activity.handler.sendMessage(msg);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }

    @Override
    public void onFinish() {
        activity.loadingDialog.dismiss();

    }
}
