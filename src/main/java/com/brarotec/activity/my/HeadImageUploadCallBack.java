/*
 * Receives the result of an avatar image upload: on success the uploaded image's key is sent as
 * profile update type 2, and on failure the loading dialog closes and an upload-failed toast is
 * shown.
 */
package com.brarotec.activity.my;

import com.brarotec.api.ImageUploadService;
import com.brarotec.bean.QcImageInfo;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.ToastUtils;

class HeadImageUploadCallBack implements ImageUploadService.UploadCallback {
    final MypersonalinformationActivity activity;

    HeadImageUploadCallBack(MypersonalinformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QcImageInfo info) {
        L.e("MypersonalinformationActivity", "head img upload ----->" + info.getKey());
        activity.sendProfileUpdate(2, info.getKey());
    }

    @Override
    public void onFailure() {
        activity.loadingDialog.dismiss();
        ToastUtils.toastShow("头像上传失败");
    }
}
