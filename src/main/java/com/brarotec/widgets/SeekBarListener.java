/*
 * Connects the controller's seek bar to the video view. Touching the bar shows the controls and
 * stops the progress loop (message 2). Moving it updates the shown time and, with instant seeking,
 * seeks after 200 ms. Releasing it seeks if seeking is not instant and restarts the loop after
 * 1000 ms. Livestreams never seek and get a warning dialog instead.
 */
package com.brarotec.widgets;

import android.app.AlertDialog;
import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final NEMediaController controller;

    SeekBarListener(NEMediaController controller) {
        this.controller = controller;
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        controller.show(3600000);
        controller.dragging = true;
        controller.handler.removeMessages(2);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
        if (controller.videoView.getMediaType().equals("livestream")) {
            return;
        }
        if (!fromuser) {
            return;
        }
        // progress is treated as thousandths of the duration: progress 250 with duration 120000
        // gives 30000.
        long newposition = (controller.duration * progress) / 1000L;
        NEMediaController.updateCurrentTime(newposition);

        if (controller.instantSeeking) {
            // Each move cancels the pending seek and posts a new one, so only a position held for
            // 200 ms without further movement is sought.
            controller.handler.removeCallbacks(controller.seekRunnable);
            controller.seekRunnable = new SeekRunnable(this, newposition);
            controller.handler.postDelayed(controller.seekRunnable, 200);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (controller.videoView.getMediaType().equals("livestream")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(controller.context);
            builder.setTitle("注意");
            builder.setMessage("直播不支持seek操作");
            builder.setCancelable(false).setPositiveButton("确定",
                    new NoOpClickListener(this));
            builder.create().show();
            controller.progressBar.setProgress(0);
        }
        if (!controller.videoView.getMediaType().equals("livestream") && !controller.instantSeeking) {
            controller.videoView.seekTo((controller.duration * bar.getProgress()) / 1000L);
        }
        controller.show(3000);
        // Removing first keeps a single refresh message queued.
        controller.handler.removeMessages(2);
        controller.dragging = false;
        controller.handler.sendEmptyMessageDelayed(2, 1000);
    }

}
