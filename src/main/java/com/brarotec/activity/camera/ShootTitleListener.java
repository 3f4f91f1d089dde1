/*
 * Routes ShootActivity's title bar buttons: the left one closes the activity, and the right one
 * asks the recorder view to switch cameras.
 */
package com.brarotec.activity.camera;

import android.view.View;

import com.brarotec.framework.widgets.MainTitleView;

class ShootTitleListener implements MainTitleView.MainTitleBtnClickListener {
    final ShootActivity activity;

    ShootTitleListener(ShootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftBtnClick(View view) {
        activity.finish();
    }

    @Override
    public void onRightBtnClick(View view) {
        activity.recorderView.switchCamera();
    }
}
