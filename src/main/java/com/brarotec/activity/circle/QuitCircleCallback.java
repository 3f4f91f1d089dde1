/*
 * Handles the quit-circle request for the detail screen. The loading dialog is shown when the
 * request starts and closed when it finishes. A successful parsed reply puts the screen back in
 * its not-joined state, and a reply marked unsuccessful or a network failure shows a quit-failed
 * toast.
 */
package com.brarotec.activity.circle;

import android.view.View;

import com.brarotec.bean.parse.BaseResponse;
import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.utils.JsonParser;

import org.apache.http.Header;

class QuitCircleCallback extends RequestCallBackBase {
    final CircleDetailActivity activity;

    QuitCircleCallback(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingDialog.show();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (!responseBody.equals("")) {

            // If the body cannot be parsed, parseBean is null and nothing is shown.
            BaseResponse parseBean = JsonParser.getParseBean(new String(responseBody), BaseResponse.class);

            if (parseBean != null) {
                // On success the button gets the join label, the sign-in button is hidden and
                // isJoined is cleared. JoinOrQuitClickListener reads that label, so the next tap
                // joins.
                if (parseBean.isSuccess()) {
                    activity.joinButton.setText("加入");
                    activity.signButton.setVisibility(View.INVISIBLE);
                    activity.isJoined = false;
                } else {
                    ToastUtils.toastShow("退出失败");
                }
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // A network failure shows the same toast as a reply the server marks unsuccessful.
        ToastUtils.toastShow("退出失败");
    }

    @Override
    public void onFinish() {
        // This closes the dialog after both outcomes.
        activity.loadingDialog.dismiss();
    }
}
