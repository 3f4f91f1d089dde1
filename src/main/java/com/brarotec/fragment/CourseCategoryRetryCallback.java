/*
 * Retry action for the ClassroomActivity no-network view. It calls setupAdapter, which sends the
 * category request again and rebuilds the adapter.
 */
package com.brarotec.fragment;

import com.brarotec.framework.BaseActivity;

class CourseCategoryRetryCallback implements BaseActivity.ClickCallback {
    final CourseCategoryFragment fragment;

    CourseCategoryRetryCallback(CourseCategoryFragment courseCategoryFragment) {
        fragment = courseCategoryFragment;
    }

    @Override
    public void onClick() {
        fragment.setupAdapter();

    }
}
