/*
 * Title-bar handler for the password change screen: the left button closes the activity and the
 * right button does nothing.
 */
package com.brarotec.activity.my;

import android.view.View;

import com.brarotec.framework.widgets.MainTitleView;

class ChangePasswordTitleListener implements MainTitleView.MainTitleBtnClickListener {

    private final MychangepasswordActivity activity;

    ChangePasswordTitleListener(MychangepasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftBtnClick(View view) {
        activity.finish();
    }

    @Override
    public void onRightBtnClick(View view) {

    }
}
