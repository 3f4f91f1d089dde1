/*
 * Title bar handler for the category screen: the left button finishes CoursecategoryActivity and
 * returns to the previous screen, and the right button does nothing.
 */
package com.brarotec.activity.classroom;

import android.view.View;

import com.brarotec.framework.widgets.MainTitleView;

class CourseCategoryTitleListener implements MainTitleView.MainTitleBtnClickListener {
    final CoursecategoryActivity activity;

    CourseCategoryTitleListener(CoursecategoryActivity activity) {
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
