/*
 * Receives the popular-course reply for ClassroomListFragment. It turns the body into text for
 * handleResponse, shows a toast when the network status is 0, and stops the pull-to-refresh header
 * when the request finishes.
 */
package com.brarotec.fragment;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

class ClassroomRequestCallback extends RequestCallBackBase {

    final ClassroomListFragment fragment;

    ClassroomRequestCallback(ClassroomListFragment classroomFragment) {
        super();
        fragment = classroomFragment;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (!responseBody.equals("")) {
            // The bytes are decoded with the platform default charset.
            String responseText = new String(responseBody);
            fragment.handleResponse(responseText);// 获取资源信息并显示出来
        }
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
            Throwable e) {

    }

    @Override
    public void onRequestNetStatus(int status) {
        super.onRequestNetStatus(status);
        // Status 0 shows the no-network toast, after the base class has handled the status.
        if (status == 0) {
            ToastUtils.toastShow("无网络连接请检查网络");
        }
    }

    /**
     * Runs the base onFinish first, then stopRefresh(). stopLoadMore() is called only from
     * handleResponse, after a response parses.
     */
    public void onFinish() {
        super.onFinish();
        fragment.listView.stopRefresh();
    }
}
