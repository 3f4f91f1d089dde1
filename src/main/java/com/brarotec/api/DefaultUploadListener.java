/*
 * Receives the result of an upload started by ImageUploadService.uploadWithToken, logs the
 * response JSON, parses it into a QcImageInfo and passes it to the service's current callback.
 */
package com.brarotec.api;

import com.brarotec.bean.QcImageInfo;
import com.brarotec.bean.parse.QcImageInfoParse;
import com.brarotec.framework.log.L;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class DefaultUploadListener implements UpCompletionHandler {
    final ImageUploadService owner;

    DefaultUploadListener(ImageUploadService owner) {
        this.owner = owner;
    }

    @Override
    public void complete(String key, ResponseInfo responseInfo, JSONObject response) {
        L.e("upLoadImage", "msg--->: " + response.toString());
        // responseInfo is not consulted here; the outcome handed on is whatever QcImageInfoParse
        // makes of the response JSON.
        QcImageInfo imageInfo = QcImageInfoParse.parseToObject(response.toString());
        owner.callback.onSuccess(imageInfo);
    }
}
