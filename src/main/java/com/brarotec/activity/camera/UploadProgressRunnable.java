/*
 * Runs on the activity's handler to write the upload percentage into the progress dialog text.
 */
package com.brarotec.activity.camera;

class UploadProgressRunnable implements Runnable {
    final VideoUploadListener owner;
    final long sentBytes;
    final long totalBytes;

    UploadProgressRunnable(VideoUploadListener owner, long sentBytes, long totalBytes) {
        this.owner = owner;
        this.sentBytes = sentBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public void run() {
        // The long product is divided as a float and then truncated. For example, 512 of 2048
        // bytes gives 51200 / 2048.0 = 25.
        long percent = (long) (100 * sentBytes / (totalBytes * 1.0f));
        owner.activity.progressDialog.updateMessage("视频上传中... " + percent + "%");
    }
}
