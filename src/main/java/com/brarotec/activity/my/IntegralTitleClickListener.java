/*
 * Handles the title bar of MyintegralActivity: the left button finishes the activity and the right
 * button does nothing.
 */
package com.brarotec.activity.my;

import android.view.View;

import com.brarotec.framework.widgets.MainTitleView;

class IntegralTitleClickListener implements MainTitleView.MainTitleBtnClickListener {
    final MyintegralActivity activity;

    IntegralTitleClickListener(MyintegralActivity activity) {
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
