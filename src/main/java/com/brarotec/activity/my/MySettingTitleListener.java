/*
 * Title-bar handler for the settings screen: the left button closes the activity and the right
 * button does nothing.
 */
package com.brarotec.activity.my;

import android.view.View;

import com.brarotec.framework.widgets.MainTitleView;

class MySettingTitleListener implements MainTitleView.MainTitleBtnClickListener {

    private final MySettingActivity activity;

    MySettingTitleListener(MySettingActivity activity) {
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
