/*
 * Handles the request for released items: hands the reply text to the activity's
 * handleReleaseResponse and, when the request ends, hides the loading dialog and stops the list's
 * refresh and load-more states.
 */
package com.brarotec.activity.my;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

class ReleaseListRequestCallBack extends RequestCallBackBase {
    final MyreleaseActivity activity;

    ReleaseListRequestCallBack(MyreleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // visible works as a one-shot flag: the loading dialog shows only for the first request
        // after it is set true, and later requests run without it.
        if (activity.visible) {
            activity.visible = false;
            activity.loadingDialog.show();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
        if (!response.equals("")) {
            String str = new String(response);
            activity.handleReleaseResponse(str);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
        ToastUtils.toastShow("");
    }

    @Override
    public void onFinish() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }

}
