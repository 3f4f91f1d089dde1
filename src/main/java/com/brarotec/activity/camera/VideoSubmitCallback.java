package com.brarotec.activity.camera;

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
        if (response == null) {
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.uploadFileInfo = null;
            activity.qcImageInfo = null;
            try {
                JSONObject result = new JSONObject(new String(response));
                // Code "1000" sends handler message 0; any other code, bad JSON or a missing code
                // sends 1.
                if (result.getString("code").equals("1000")) {
                    activity.handler.sendEmptyMessage(0);
                } else {
                    activity.handler.sendEmptyMessage(1);
                }
            } catch (JSONException error) {
                error.printStackTrace();
                activity.handler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.handler.sendEmptyMessage(1);
    }
}
