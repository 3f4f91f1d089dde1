/*
 * Drives the load of the MoreVideoActivity list, showing the loading dialog on start and
 * dismissing it on finish. A non-empty body is parsed into MoreReleaseVideoParse, whose list
 * replaces the activity's videos before the adapter redraws and the no-network view is hidden. A
 * netStatus of 0 shows a toast and the no-network view. A failure only shows a toast.
 */
package com.brarotec.activity;

import com.brarotec.bean.parse.MoreReleaseVideoParse;
import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.log.L;
import com.brarotec.framework.widgets.ToastUtils;
import com.brarotec.utils.JsonParser;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MoreVideoLoadCallback extends RequestCallBackBase {
    final MoreVideoActivity activity;

    MoreVideoLoadCallback(MoreVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.loadingDialog.show();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if(responseBody != null && responseBody.length > 0) {
            String jsonStr = new String(responseBody);
            MoreReleaseVideoParse videoParse = JsonParser.getParseBean(jsonStr, MoreReleaseVideoParse.class);
            // Clearing before addAll makes each successful load replace the list rather than
            // append; a null or empty body leaves the old list as it was.
            this.activity.videos.clear();
            this.activity.videos.addAll(videoParse.getMyVideoList());
            this.activity.adapter.notifyDataSetChanged();

            // This second parse only logs the reply; a JSON error here is printed and does not
            // undo the update above.
            try {
                JSONObject json = new JSONObject(jsonStr);
                L.s("result-video-ss-" + json);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            this.activity.hidenNoNetView();
        }

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        ToastUtils.toastShow("加载失败！");
    }

    @Override
    public void onRequestNetStatus(int netStatus) {
        // Unlike the login callbacks, this one runs the base class handling before its own.
        super.onRequestNetStatus(netStatus);
        if(netStatus == 0) {
            ToastUtils.toastShow("无网络连接请检查网络");
            this.activity.showNoNetView();
        }

    }

    @Override
    public void onFinish() {
        this.activity.loadingDialog.dismiss();
    }
}
