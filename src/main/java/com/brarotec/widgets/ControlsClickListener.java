/*
 * Toggles play and pause on the NEMediaController, then calls show(3000) on it after each tap.
 */
package com.brarotec.widgets;

import android.view.View;

/**
 * 播放/暂停逻辑
 */

class ControlsClickListener implements View.OnClickListener {
    final NEMediaController controller;

    ControlsClickListener(NEMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.doPauseResume();
        controller.show(3000);
    }
}
