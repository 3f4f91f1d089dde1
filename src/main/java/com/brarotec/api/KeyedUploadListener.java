/*
 * Receives the result of a keyed upload from uploadWithTokenAndKey, logs the response JSON, parses
 * it into a QcImageInfo and passes it to the service's current callback's onSuccess.
 */
package com.brarotec.api;

import com.brarotec.bean.QcImageInfo;
import com.brarotec.bean.parse.QcImageInfoParse;
import com.brarotec.framework.log.L;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class KeyedUploadListener implements UpCompletionHandler {
    final ImageUploadService owner;

    KeyedUploadListener(ImageUploadService owner) {
        this.owner = owner;
    }

    @Override
    public void complete(String key, ResponseInfo responseInfo, JSONObject response) {
        L.e("upLoadImage", "msg--->: " + response.toString());
        QcImageInfo imageInfo = QcImageInfoParse.parseToObject(response.toString());
        // The key argument is not used; the caller learns the stored object only from the parsed
        // response.
        owner.callback.onSuccess(imageInfo);
    }
}
