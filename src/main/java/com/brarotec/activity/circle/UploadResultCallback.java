/*
 * Counts finished image uploads for CreatePostActivity and submits the post with the collected
 * image keys once enough successes arrive; any failed upload dismisses the progress dialog and
 * toasts.
 */
package com.brarotec.activity.circle;

import android.util.Log;

import com.brarotec.api.ImageUploadService;
import com.brarotec.bean.QcImageInfo;
import com.brarotec.framework.widgets.ToastUtils;

class UploadResultCallback implements ImageUploadService.UploadCallback {
    final UploadHandlerCallback owner;
    UploadResultCallback(UploadHandlerCallback owner){
        this.owner = owner;
    }

    @Override
    public void onSuccess(QcImageInfo result) {
        // submit the post once the last image has been uploaded
        if (owner.activity.uploadedCount < (owner.activity.selectedImages.size() - 1)) {
            owner.activity.uploadedCount++;
        } else {
            Log.d("CreatePostActivity", "uploadSuccess: " + owner.activity.contentBuilder.toString());
            owner.activity.submitPost(owner.activity.contentBuilder.toString());
        }
    }

    @Override
    public void onFailure() {
        owner.activity.progressDialog.dismiss();
        ToastUtils.toastShow("图片上传失败");
    }
}
