/*
 * Title bar handler for the conversation screen: the left button finishes ConversationActivity and
 * returns to the previous screen, and the right button does nothing.
 */
package com.brarotec.activity.classroom;

import android.view.View;

import com.brarotec.framework.widgets.MainTitleView;

class ConversationTitleListener implements MainTitleView.MainTitleBtnClickListener {
    final ConversationActivity activity;

    ConversationTitleListener(ConversationActivity activity) {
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
