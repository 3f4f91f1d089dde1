/*
 * Handles the reply to a join request sent from the circle detail screen. The loading dialog is
 * closed in both outcomes, and only a success passes the body on.
 */
package com.brarotec.activity.circle;

import com.brarotec.framework.http.RequestCallBackBase;

import org.apache.http.Header;

class CircleJoinCallback extends RequestCallBackBase {
    final CircleDetailActivity activity;

    CircleJoinCallback(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        // The dialog is closed before onJoinResult handles the body as a string.
        activity.loadingDialog.dismiss();
        activity.onJoinResult(new String(bytes));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        // A failure only closes the dialog and shows no message.
        activity.loadingDialog.dismiss();
    }


}
