/*
 * Applies network results to MyreleaseActivity: message 0 refreshes the post and video adapters,
 * and message 1 applies a deletion result stored in resultCode and success.
 */
package com.brarotec.activity.my;

import android.os.Handler;
import android.os.Message;

import com.brarotec.api.ResultCodes;
import com.brarotec.framework.widgets.ToastUtils;

class ReleaseHandler extends Handler {
    final MyreleaseActivity activity;

    ReleaseHandler(MyreleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0: {
                activity.postAdapter.notifyDataSetChanged();
                activity.videoAdapter.notifyDataSetChanged();
            }
            break;
            case 1: {
                if (activity.resultCode.equals(ResultCodes.CODE_1000) && activity.success) {
                    activity.releaseDialog.dismiss();
                    // arg1 is the deleted item's index; removing it before notifying keeps the
                    // grid in step with videoList, so deleting index 2 of 5 leaves 4 entries with
                    // the later ones shifted up.
                    activity.videoList.remove(msg.arg1);
                    activity.videoGridView.setAdapter(activity.videoAdapter);
                    activity.videoAdapter.notifyDataSetChanged();
                } else {
                    // On failure videoList is left unchanged and only the dialog closes.
                    ToastUtils.toastShow("");
                    activity.releaseDialog.dismiss();
                }
            }
            break;
            default:
                break;
        }
    }
}
