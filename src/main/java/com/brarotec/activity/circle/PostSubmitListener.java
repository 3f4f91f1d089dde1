/*
 * Validates a new post before upload: title and content must both be non-blank after trimming, and
 * at least one image must be selected; only then is the progress dialog shown and startUpload
 * called.
 */
package com.brarotec.activity.circle;

import android.view.View;

import com.brarotec.framework.widgets.ToastUtils;

class PostSubmitListener implements View.OnClickListener {
    final CreatePostActivity activity;

    PostSubmitListener(CreatePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if ("".equals(activity.titleEdit.getText().toString().trim()) || "".equals(activity.contentEdit.getText().toString().trim())) {
            ToastUtils.toastShow("标题或内容不能为空");
            return;
        }
        if (activity.selectedImages == null || activity.selectedImages.size() == 0) {
            ToastUtils.toastShow("帖子图片不能为空");
            return;
        }
        // The dialog is dismissed later by the upload failure or post-submit callbacks.
        activity.progressDialog.show();
        activity.startUpload();
    }
}
