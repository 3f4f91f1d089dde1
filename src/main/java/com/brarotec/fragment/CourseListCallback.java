/*
 * Delivers the hot course list response to HotClassFragment. The body, decoded with the platform
 * default charset, goes to parseCourseList. Failures are ignored. Each finished request stops the
 * course list's pull-to-refresh indicator.
 */
package com.brarotec.fragment;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

class CourseListCallback extends RequestCallBackBase {

    final HotClassFragment fragment;

    CourseListCallback(HotClassFragment hotClassFragment) {
        super();
        fragment = hotClassFragment;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        fragment.parseCourseList(new String(responseBody));
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
            Throwable e) {

    }

    @Override
    public void onRequestNetStatus(int status) {
        super.onRequestNetStatus(status);
        // Only status 0 shows the no-network toast; other statuses go only to the base class.
        if (status == 0) {
            ToastUtils.toastShow("无网络连接请检查网络");
        }
    }

    public void onFinish() {
        super.onFinish();
        fragment.courseListView.stopRefresh();
    }
}
