/*
 * Handles the title bar of SelectProvinceActivity: the left button finishes the activity and the
 * right button does nothing.
 */
package com.brarotec.activity.my;

import android.view.View;

import com.brarotec.framework.widgets.MainTitleView;

class SelectProvinceTitleClickListener implements MainTitleView.MainTitleBtnClickListener {
    final SelectProvinceActivity activity;

    SelectProvinceTitleClickListener(SelectProvinceActivity activity) {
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
