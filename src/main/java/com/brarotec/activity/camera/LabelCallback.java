/*
 * Handles the label request for VideoPlayerActivity. It can show the activity's progress dialog
 * when the request starts, and on success it parses the response body into the activity's labels
 * and categories.
 */
package com.brarotec.activity.camera;

import com.brarotec.bean.parse.LabelAndCategoryParse;
import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

class LabelCallback extends RequestCallBackBase {
    final VideoPlayerActivity activity;
    final boolean showDialog;

    LabelCallback(VideoPlayerActivity activity, boolean showDialog) {
        super();
        this.activity = activity;
        this.showDialog = showDialog;
    }

    @Override
    public void onStart() {
        // The dialog appears only when showDialog is set, so a fetch created with false runs
        // without a dialog.
        if (activity.progressDialog != null && showDialog) {
            activity.progressDialog.setMessage("Loading");
            activity.progressDialog.show();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        // The dialog is dismissed on success and on failure whether or not this callback showed
        // it.
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (response != null) {
            // Both lists are parsed from the same body. A null body leaves the previous labels and
            // categories in place.
            activity.labels = LabelAndCategoryParse.parseToLabel(new String(response));
            activity.categories = LabelAndCategoryParse.parseToCategory(new String(response));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        // The failure toast is shown only for requests that were created with showDialog set.
        if (showDialog) {
            ToastUtils.toastShow("标签获取失败！请重新获取");
        }
    }
}
