/*
 * Each tap toggles the NEMediaController between scaling modes 0 and 1, swaps the scale01 and
 * scale02 icons and flips fullScreen, then applies the mode to the video view. A
 * NumberFormatException from that call is ignored, and the icon and flag stay changed.
 */
package com.brarotec.widgets;

import android.view.View;

import com.brarotec.R;

class ScaleClickListener implements View.OnClickListener {
    final NEMediaController controller;

    ScaleClickListener(NEMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.fullScreen) {
            controller.videoScalingMode = 0;
            controller.scaleButton.setImageResource(R.mipmap.nemediacontroller_scale01);
            controller.fullScreen = false;
        } else {
            controller.videoScalingMode = 1;
            controller.scaleButton.setImageResource(R.mipmap.nemediacontroller_scale02);
            controller.fullScreen = true;
        }
        try {
            controller.videoView.setVideoScalingMode(controller.videoScalingMode);
        } catch (NumberFormatException e) {
            //Do nothing
        }
    }
}
