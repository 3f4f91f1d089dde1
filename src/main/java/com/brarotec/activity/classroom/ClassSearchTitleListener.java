/*
 * Title bar handler for the search screen: the left button finishes the activity and returns to
 * the screen that started it, and the right button does nothing.
 */
package com.brarotec.activity.classroom;

import android.view.View;

import com.brarotec.framework.widgets.MainTitleView;

class ClassSearchTitleListener implements MainTitleView.MainTitleBtnClickListener {
    final ClassSearchActivity activity;

    ClassSearchTitleListener(ClassSearchActivity activity) {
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
