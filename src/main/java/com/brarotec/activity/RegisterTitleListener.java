/*
 * Handles the title bar buttons for RegisterActivity: the left button finishes the activity and
 * the right button does nothing.
 */
package com.brarotec.activity;

import android.view.View;

import com.brarotec.framework.widgets.MainTitleView;

class RegisterTitleListener implements MainTitleView.MainTitleBtnClickListener {
    final RegisterActivity activity;

    RegisterTitleListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftBtnClick(View v) {
        this.activity.finish();
    }

    @Override
    public void onRightBtnClick(View v) {
    }
}
