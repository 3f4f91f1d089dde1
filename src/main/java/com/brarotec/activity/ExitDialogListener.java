/*
 * Reacts to the two buttons of a ConfirmDialog shown from MainActivity. Exit only closes the
 * dialog. Confirm starts LoginActivity marked with the return status, then closes the dialog.
 */
package com.brarotec.activity;

import android.content.Intent;

import com.brarotec.framework.application.AppApplication;
import com.brarotec.widgets.ConfirmDialog;

class ExitDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final ConfirmDialog dialog;
    final MainActivity activity;

    ExitDialogListener(MainActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClickExit() {
        this.dialog.dismiss();
    }

    @Override
    public void onClickConfirm() {
        // Only the component name comes from the application context; launching through the
        // activity keeps LoginActivity in the activity's task without a new-task flag.
        Intent intent = new Intent(AppApplication.sContext,
                LoginActivity.class);
        intent.putExtra(LoginActivity.LOGIN_STATUS_KEY, LoginActivity.STATUS_RETURN);
        activity.startActivity(intent);
        this.dialog.dismiss();
    }
}
