/*
 * Handles the upload-token response for ImageUploadService. A parsed, successful token starts the
 * upload with or without the stored key, and anything else ends in the service callback's
 * onFailure. The key and data are fixed for each request when the callback is constructed.
 */
package com.brarotec.api;

import com.brarotec.bean.QcTokenInfo;
import com.brarotec.bean.parse.QcTokenInfoParse;
import com.brarotec.framework.http.RequestCallBackBase;

import org.apache.http.Header;

class TokenRequestCallBack extends RequestCallBackBase {

    final ImageUploadService owner;
    final String key;
    final byte[] data;

    TokenRequestCallBack(ImageUploadService owner, String key, byte[] data) {
        this.owner = owner;
        this.key = key;
        this.data = data;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        // A null or empty body, or a token that is not successful, is reported as a failure.
        if (response != null) {
            // The body is decoded with the platform default charset.
            QcTokenInfo token = QcTokenInfoParse.parseToObject(new String(response));
            if (token != null && token.isSuccess()) {
                // A null key lets the service generate a time-based key.
                if (key == null) {
                    owner.uploadWithToken(data, token);
                } else {
                    owner.uploadWithTokenAndKey(data, key, token);
                }
                return;
            }
        }
        owner.callback.onFailure();
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Network and HTTP failures skip parsing and go straight to onFailure.
        owner.callback.onFailure();
    }
}
