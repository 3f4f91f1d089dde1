/*
 * Handles the response to the video info submission. It shows the activity's progress dialog when
 * the request starts and turns the outcome into MSG_SUCCESS or MSG_FAILURE on the activity's
 * handler.
 */
package com.brarotec.activity.camera;

import com.brarotec.api.ResultCodes;
import com.brarotec.framework.http.RequestCallBackBase;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class VideoSubmitCallback extends RequestCallBackBase {
    final VideoPlayerActivity activity;

    VideoSubmitCallback(VideoPlayerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (activity.progressDialog != null) {
            activity.progressDialog.show();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        // A null body counts as a failure and, unlike a non-null body, keeps the stored upload and
        // image info.
        if (response == null) {
            activity.handler.sendEmptyMessage(VideoPlayerActivity.MSG_FAILURE);
        } else {
            // Both stored results are cleared before parsing, so any non-null body clears them,
            // including one whose code reports a failure.
            activity.uploadFileInfo = null;
            activity.qcImageInfo = null;
            try {
                // new String(response) decodes the bytes with the platform default charset.
                JSONObject result = new JSONObject(new String(response));
                // Code "1000" sends MSG_SUCCESS; any other code, bad JSON or a missing code sends
                // MSG_FAILURE.
                if (result.getString("code").equals(ResultCodes.CODE_1000)) {
                    activity.handler.sendEmptyMessage(VideoPlayerActivity.MSG_SUCCESS);
                } else {
                    activity.handler.sendEmptyMessage(VideoPlayerActivity.MSG_FAILURE);
                }
            } catch (JSONException error) {
                error.printStackTrace();
                activity.handler.sendEmptyMessage(VideoPlayerActivity.MSG_FAILURE);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Transport failures send MSG_FAILURE without clearing the stored upload or image info.
        activity.handler.sendEmptyMessage(VideoPlayerActivity.MSG_FAILURE);
    }
}
