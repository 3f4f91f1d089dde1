/*
 * Network callback for the category list's page loads. A non-empty body is handed to the
 * activity's handleResponse, and a failure or a status of 0 shows a toast. onFinish stops both the
 * refresh and load-more indicators, so whichever gesture started the request is ended.
 */
package com.brarotec.activity.classroom;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

class CourseCategoryCallBack extends RequestCallBackBase {
    final CoursecategoryActivity activity;

    CourseCategoryCallBack(CoursecategoryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header headers[], byte responseBody[], Throwable error) {
        ToastUtils.toastShow("\u52A0\u8F7D\u5931\u8D25!");
    }

    @Override
    public void onFinish() {
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }

    @Override
    public void onRequestNetStatus(int netStatus) {
        super.onRequestNetStatus(netStatus);
        if (netStatus == 0)
            ToastUtils.toastShow("\u65E0\u7F51\u7EDC\u8FDE\u63A5\u8BF7\u68C0\u67E5\u7F51\u7EDC");
    }

    @Override
    public void onSuccess(int statusCode, Header headers[], byte responseBody[]) {
        // A null or empty body is skipped, so the list stays as it was.
        if (responseBody != null && responseBody.length > 0) {
            activity.handleResponse(new String(responseBody));
        }
    }
}
