/*
 * Confirm-dialog handler for clearing the cache. Cancel just closes the dialog, while confirm
 * closes it, shows the loading dialog and schedules ClearCacheDoneRunnable two seconds later.
 */
package com.brarotec.activity.my;

import android.os.Handler;

import com.brarotec.widgets.ConfirmDialog;

class ClearCacheConfirmListener implements ConfirmDialog.ConfirmDialogListener {

    /**
     * Package-private so ClearCacheDoneRunnable can reach the activity's cache folder and loading
     * dialog.
     */
    final MySettingActivity activity;
    private final ConfirmDialog dialog;

    ClearCacheConfirmListener(MySettingActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClickExit() {
        dialog.dismiss();
    }

    @Override
    public void onClickConfirm() {

        dialog.dismiss();
        activity.loadingDialog.show();

        // A Handler made with no looper binds to the calling thread's looper, so the runnable
        // later runs on that thread.
        new Handler().postDelayed(new ClearCacheDoneRunnable(this), 2000);

    }
}
