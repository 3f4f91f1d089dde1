/*
 * Acts on the result stored in MoreReleaseVideo's resultCode and success: when both report success
 * it closes the delete dialog and reloads videos from page 1, otherwise it shows a toast and
 * closes the dialog.
 */
package com.brarotec.activity.my;

import android.os.Handler;
import android.os.Message;

import com.brarotec.api.ResultCodes;
import com.brarotec.framework.widgets.ToastUtils;

class MoreReleaseVideoHandler extends Handler {
    final MoreReleaseVideo activity;

    MoreReleaseVideoHandler(MoreReleaseVideo activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The message content is ignored; resultCode must already be non-null.
        if (activity.resultCode.equals(ResultCodes.CODE_1000) && activity.success) {
            activity.deleteDialog.dismiss();
            activity.pageNum = 1;
            activity.loadVideos();
        } else {
            ToastUtils.toastShow("");
            activity.deleteDialog.dismiss();
        }


    }
}
