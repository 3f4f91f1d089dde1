/*
 * Receives the collected-course reply for ClassCollectionFragment. It passes the body as text to
 * parseCourses and shows a toast on failure or when the network status is 0. When the request
 * finishes, it stops both the refresh header and the load-more footer.
 */
package com.brarotec.fragment;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

class CourseCollectRequestCallback extends RequestCallBackBase {

    final ClassCollectionFragment fragment;

    CourseCollectRequestCallback(ClassCollectionFragment classCollectionFragment) {
        super();
        fragment = classCollectionFragment;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
    	if (!responseBody.equals("")) {
    		// The bytes are decoded with the platform default charset.
    		String responseText = new String(responseBody);
    		fragment.parseCourses(responseText); // 获取课程信息并显示出来
    	}
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
            Throwable e) {
        ToastUtils.toastShow("加载失败!");
    }

    @Override
    public void onRequestNetStatus(int status) {
        super.onRequestNetStatus(status);
        if (status == 0) {
            ToastUtils.toastShow("无网络连接请检查网络");
        }
    }

    /**
     * Both indicators stop here, whatever the outcome, without calling the base onFinish.
     */
    public void onFinish() {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }
}
