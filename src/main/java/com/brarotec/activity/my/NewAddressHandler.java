/*
 * Acts on the address save result in MynewaddressActivity: on success it finishes with result code
 * 1 when flag is "edit_flag" and 0 otherwise, passing resultIntent; on failure it only shows a
 * toast and the screen stays open.
 */
package com.brarotec.activity.my;

import android.os.Handler;
import android.os.Message;

import com.brarotec.api.ResultCodes;
import com.brarotec.framework.widgets.ToastUtils;

class NewAddressHandler extends Handler {
    final MynewaddressActivity activity;

    NewAddressHandler(MynewaddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Both fields come from the request callback; a null resultCode or flag would throw here.
        if (activity.resultCode.equals(ResultCodes.CODE_1000) && activity.success) {
            if (activity.flag.equals("edit_flag")) {
                ToastUtils.toastShow("");
                activity.setResult(1, activity.resultIntent);
                activity.finish();
            } else {
                ToastUtils.toastShow("");
                activity.setResult(0, activity.resultIntent);
                activity.finish();
            }
        } else {
            if (activity.flag.equals("edit_flag")) {
                ToastUtils.toastShow("");
            } else {
                ToastUtils.toastShow("");
            }
        }
    }
}
