/*
 * Handles the email input dialog: confirming a changed email sends profile update type 6, and
 * either button closes the activity's shared input dialog.
 */
package com.brarotec.activity.my;

import com.brarotec.widgets.EditTextDialog;

class EmailInputListener implements EditTextDialog.EditDialogListener {
    final MypersonalinformationActivity activity;

    EmailInputListener(MypersonalinformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.inputDialog.dismiss();
    }

    @Override
    public void onConfirm(String content) {
        // Text equal to the stored email sends no request.
        if (!content.equals(activity.userInfo.getEmail())) {
            activity.sendProfileUpdate(6, content);
        }
        activity.inputDialog.dismiss();
    }
}
