/*
 * Title bar handler for ClassroommeetingAcitivty: tapping the left button finishes the activity
 * and removes it from the back stack, and the right button has no action.
 */
package com.brarotec.activity.classroom;

import android.view.View;

import com.brarotec.framework.widgets.MainTitleView;

class ClassroomMeetingTitleListener implements MainTitleView.MainTitleBtnClickListener {
    final ClassroommeetingAcitivty activity;

    ClassroomMeetingTitleListener(ClassroommeetingAcitivty activity) {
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
