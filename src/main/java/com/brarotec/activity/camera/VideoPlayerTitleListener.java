/*
 * Routes VideoPlayerActivity's title bar buttons: the left one closes the activity, and the right
 * one does nothing.
 */
package com.brarotec.activity.camera;

import android.view.View;

import com.brarotec.framework.widgets.MainTitleView;

class VideoPlayerTitleListener implements MainTitleView.MainTitleBtnClickListener {
    final VideoPlayerActivity activity;

    VideoPlayerTitleListener(VideoPlayerActivity activity) {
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
