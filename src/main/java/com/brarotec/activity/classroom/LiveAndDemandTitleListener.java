/*
 * Title bar handler for LiveAndDemandActivity: a tap on the left button finishes the activity, and
 * the right button has no action.
 */
package com.brarotec.activity.classroom;

import android.view.View;

import com.brarotec.framework.widgets.MainTitleView;

class LiveAndDemandTitleListener implements MainTitleView.MainTitleBtnClickListener {
    final LiveAndDemandActivity activity;

    LiveAndDemandTitleListener(LiveAndDemandActivity activity) {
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
