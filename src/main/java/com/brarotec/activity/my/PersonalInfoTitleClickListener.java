/*
 * Handles the title bar of MypersonalinformationActivity: the left button finishes the activity
 * and the right button does nothing.
 */
package com.brarotec.activity.my;

import android.view.View;

import com.brarotec.framework.widgets.MainTitleView;

class PersonalInfoTitleClickListener implements MainTitleView.MainTitleBtnClickListener {
    final MypersonalinformationActivity activity;

    PersonalInfoTitleClickListener(MypersonalinformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftBtnClick(View v) {
        activity.finish();
    }

    @Override
    public void onRightBtnClick(View v) {

    }
}
