/*
 * Handles the title bar of MymessageListActivity: the left button finishes the activity and the
 * right button does nothing.
 */
package com.brarotec.activity.my;

import android.view.View;

import com.brarotec.framework.widgets.MainTitleView;

class MessageListTitleClickListener implements MainTitleView.MainTitleBtnClickListener {
    final MymessageListActivity activity;

    MessageListTitleClickListener(MymessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftBtnClick(final View view) {
        activity.finish();
    }

    @Override
    public void onRightBtnClick(final View view) {

    }
}
