/*
 * Runs once per second on the Timer's thread while MovieRecorderView records. It counts the
 * seconds, reports them to the time listener and the progress bar, and at maxDuration resets the
 * camera and signals completion.
 */
package com.brarotec.camera;

import java.util.TimerTask;

class RecordTimerTask extends TimerTask {

    final MovieRecorderView view;

    RecordTimerTask(MovieRecorderView view){
        this.view = view;
    }

    @Override
    public void run() {
        view.timeCount++;
        if (view.recordTimeListener != null) {
            view.recordTimeListener.onRecordTime(view.maxDuration, view.timeCount);
        }
        view.progressBar.setProgress(view.timeCount);// 设置进度条
        // An exact match is enough, because resetCamera cancels the timer and no further tick
        // runs.
        if (view.timeCount == view.maxDuration) {// 达到指定时间，停止拍摄
            view.resetCamera();
            if (view.finishListener != null)
                view.finishListener.onRecordComplete();
        }
    }

}
