/*
 * Forwards the base activity's click callback to the search activity, which reruns its search
 * setup through setupAdapter.
 */
package com.brarotec.activity.classroom;

import com.brarotec.framework.BaseActivity;

class ClassSearchClickCallback implements BaseActivity.ClickCallback {
    final ClassSearchActivity activity;

    ClassSearchClickCallback(ClassSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.setupAdapter();
    }
}
