/*
 * Title bar handler for the send-message screen: the left button finishes the activity and the
 * right button has no action.
 */
package com.brarotec.activity.circle;

import android.view.View;

import com.brarotec.framework.widgets.MainTitleView;

class MainTitleClickListener implements MainTitleView.MainTitleBtnClickListener {
    final CirlcleSendMsgActivity activity;

    MainTitleClickListener(CirlcleSendMsgActivity activity) {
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
