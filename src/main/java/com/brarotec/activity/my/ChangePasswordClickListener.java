/*
 * Forwards every click, whatever the view, to MychangepasswordActivity.submitChange.
 */
package com.brarotec.activity.my;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {

    private final MychangepasswordActivity activity;

    ChangePasswordClickListener(MychangepasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitChange();
    }
}
