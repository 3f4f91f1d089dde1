/*
 * Ends a recording when the recorder reports completion: it stops recording and posts message 1,
 * so ShootActivity shows its redo and confirm buttons.
 */
package com.brarotec.activity.camera;

import com.brarotec.camera.MovieRecorderView;

class ShootRecordListener implements MovieRecorderView.RecordCompleteListener {
    final ShootActivity activity;

    ShootRecordListener(ShootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecordComplete() {
        activity.recorderView.stopRecording();
        activity.handler.sendEmptyMessage(1);
    }
}
