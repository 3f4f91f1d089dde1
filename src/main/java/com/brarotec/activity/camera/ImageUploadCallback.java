/*
 * Relays the result of an image upload to VideoPlayerActivity. On success it hands the returned
 * image info to the activity; on failure it posts a message to the activity's handler.
 */
package com.brarotec.activity.camera;

import com.brarotec.api.ImageUploadService;
import com.brarotec.bean.QcImageInfo;
import com.brarotec.framework.log.L;

/**
 * Failures are reported to the activity as MSG_FAILURE.
 */
class ImageUploadCallback implements ImageUploadService.UploadCallback {
    final VideoPlayerActivity activity;

    ImageUploadCallback(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QcImageInfo imageInfo) {
        // The image info is stored on the activity before onQcImageReady runs, so later steps can
        // read it. VideoSubmitCallback clears it again once a submit response arrives.
        activity.qcImageInfo = imageInfo;
        L.e("img", "img---->" + imageInfo.getKey());
        activity.onQcImageReady(imageInfo);
    }

    @Override
    public void onFailure() {
        activity.handler.sendEmptyMessage(VideoPlayerActivity.MSG_FAILURE);
    }
}
