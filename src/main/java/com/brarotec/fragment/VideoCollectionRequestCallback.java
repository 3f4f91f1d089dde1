/*
 * Receives the collected-video reply for VideoCollectionFragment. On success it hands the text to
 * handleResponse and hides the host's no-network view. A failure rolls the page back and shows a
 * toast, and network status 0 shows a toast and the no-network view. When the request finishes, it
 * stops both the refresh header and the load-more footer.
 */
package com.brarotec.fragment;

import com.brarotec.activity.my.MyCollectionActivity;
import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

class VideoCollectionRequestCallback extends RequestCallBackBase {

    final VideoCollectionFragment fragment;

    VideoCollectionRequestCallback(VideoCollectionFragment fragment) {
        this.fragment = fragment;
    }

    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        // A null or empty body is skipped: the page stays advanced and the no-network view is
        // unchanged.
        if (responseBody != null && responseBody.length > 0) {
            String responseText = new String(responseBody);
            fragment.handleResponse(responseText);
            //隐藏无网络页面
            MyCollectionActivity _activity = (MyCollectionActivity) fragment
                    .getActivity();
            // Hidden after any handled response, even one whose code reported an error, because a
            // reply did arrive; a fragment that was left has no activity.
            if (_activity != null) {
                _activity.hidenNoNetView();
            }
        }
    }

    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
            Throwable e) {
        // The rollback comes first, so the next load-more asks for the same page again.
        fragment.rollBackPage();
        ToastUtils.toastShow("加载失败！");
    }

    @Override
    public void onRequestNetStatus(int status) {
        super.onRequestNetStatus(status);
        if (status == 0) {
            ToastUtils.toastShow("无网络连接请检查网络");
            MyCollectionActivity _activity = (MyCollectionActivity) fragment
                    .getActivity();
            // A fragment that has been left has no activity, so the view is shown only while one
            // is attached.
            if (_activity != null) {
                _activity.showNoNetView();
            }
        }
    }

    /**
     * Both indicators stop here without calling the base onFinish.
     */
    public void onFinish() {
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
    }
}
