/*
 * Bridges the upload task's callbacks to VideoPlayerActivity. A finished video upload triggers the
 * info submission. Progress updates are posted to the activity's handler, so the dialog is changed
 * on the handler's thread rather than the upload callback's.
 */
package com.brarotec.activity.camera;

import com.brarotec.framework.log.L;
import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;

/**
 * Receives video upload events. The file info is stored before submitVideoInfo runs, and failures
 * send MSG_FAILURE.
 */
class VideoUploadListener implements IUploadTaskListener {
    final VideoPlayerActivity activity;

    VideoUploadListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUploadSucceed(FileInfo fileInfo) {
        activity.uploadFileInfo = fileInfo;
        L.e("", "video ----->" + fileInfo.url);
        activity.submitVideoInfo();
    }

    @Override
    public void onUploadFailed(int errorCode, String errorMsg) {
        L.e("VideoPlayerActivity", "upload fauled---info-->" + errorMsg);
        activity.handler.sendEmptyMessage(VideoPlayerActivity.MSG_FAILURE);
    }

    @Override
    public void onUploadProgress(long totalSize, long uploadedSize) {
        // This percentage is computed only for the message below. The runnable computes it again
        // from the same two sizes.
        long percent = (long) (100 * uploadedSize / (totalSize * 1.0f));
        L.e("uploader", "上传进度: " + percent + "%");
        // The dialog is not touched directly here. Each progress event posts its own runnable
        // holding that event's sizes.
        activity.handler.post(new UploadProgressRunnable(this, uploadedSize, totalSize));
    }

    @Override
    public void onUploadStateChange(ITask.TaskState taskState) {
    }
}
