/*
 * Title bar handler for the classroom screen: the right button opens the course search screen with
 * an explicit intent. The left button does nothing, so it cannot close this screen.
 */
package com.brarotec.activity.classroom;

import android.content.Intent;
import android.view.View;

import com.brarotec.framework.widgets.MainTitleView;

class ClassroomTitleListener implements MainTitleView.MainTitleBtnClickListener {
    final ClassroomActivity activity;

    ClassroomTitleListener(ClassroomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftBtnClick(View view) {
    }

    @Override
    public void onRightBtnClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, ClassSearchActivity.class);
        activity.startActivity(intent);
    }
}
