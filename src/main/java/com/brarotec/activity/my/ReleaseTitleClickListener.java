/*
 * Handles the title bar of MyreleaseActivity: the left button finishes the activity and the right
 * button does nothing.
 */
package com.brarotec.activity.my;

import android.view.View;

import com.brarotec.framework.widgets.MainTitleView;

class ReleaseTitleClickListener implements MainTitleView.MainTitleBtnClickListener {
    final MyreleaseActivity activity;

    ReleaseTitleClickListener(MyreleaseActivity activity) {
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
