/*
 * Handles the result of an image upload for circle creation. On success the returned image key is
 * logged and handed to requestCreateCircle. On failure the loading dialog is dismissed and a toast
 * is shown.
 */
package com.brarotec.activity.circle;

import android.util.Log;

import com.brarotec.api.ImageUploadService;
import com.brarotec.bean.QcImageInfo;
import com.brarotec.framework.widgets.ToastUtils;

class CircleImageUploadCallback implements ImageUploadService.UploadCallback {
    final CreateCircleActivity activity;

    CircleImageUploadCallback(CreateCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QcImageInfo info) {
        Log.d(CreateCircleActivity.TAG, "uploadSuccess: " + info.getKey());
        activity.requestCreateCircle(info.getKey());
    }

    @Override
    public void onFailure() {
        activity.loadingDialog.dismiss();
        ToastUtils.toastShow("图片上传失败");
    }
}
