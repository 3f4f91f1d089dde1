/*
 * Handles the two buttons of a confirm dialog for LoginRequiredFragment. Exit only closes the
 * dialog. Confirm opens LoginActivity with the return status and then closes it.
 */
package com.brarotec.fragment;

import android.content.Intent;

import com.brarotec.activity.LoginActivity;
import com.brarotec.framework.application.AppApplication;
import com.brarotec.widgets.ConfirmDialog;

class ExitDialogListener implements ConfirmDialog.ConfirmDialogListener {
    final LoginRequiredFragment fragment;
    final ConfirmDialog dialog;

    ExitDialogListener(LoginRequiredFragment loginRequiredFragment, ConfirmDialog confirmDialog) {
        fragment = loginRequiredFragment;
        dialog = confirmDialog;
    }

    @Override
    public void onClickExit() {
        dialog.dismiss();
    }

    @Override
    public void onClickConfirm() {
        // The intent is built with the application context, while the fragment starts the
        // activity.
        Intent intent = new Intent(AppApplication.sContext, LoginActivity.class);
        intent.putExtra(LoginActivity.LOGIN_STATUS_KEY, LoginActivity.STATUS_RETURN);
        fragment.startActivity(intent);
        dialog.dismiss();
    }
}
