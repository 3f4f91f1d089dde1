/*
 * Handles the nickname input dialog: confirming a changed nickname sends profile update type 3,
 * and either button closes the activity's shared input dialog.
 */
package com.brarotec.activity.my;

import com.brarotec.widgets.EditTextDialog;

class NicknameInputListener implements EditTextDialog.EditDialogListener {
    final MypersonalinformationActivity activity;

    NicknameInputListener(MypersonalinformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.inputDialog.dismiss();
    }

    @Override
    public void onConfirm(String content) {
        // Text equal to the stored nickname sends no request.
        if (!content.equals(activity.userInfo.getNickname())) {
            activity.sendProfileUpdate(3, content);
        }
        activity.inputDialog.dismiss();
    }
}
