/*
 * Focus listener for the password change screen that acts only on focus loss, reading the
 * activity's old-password field text and trimming it.
 */
package com.brarotec.activity.my;

import android.view.View;

class ChangePasswordFocusListener implements View.OnFocusChangeListener {

    private final MychangepasswordActivity activity;

    ChangePasswordFocusListener(MychangepasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            activity.oldPassword.getText().toString().trim();
        }

    }
}
