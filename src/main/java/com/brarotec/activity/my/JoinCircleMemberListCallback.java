/*
 * HTTP callback for a page of circle members. A reply is handed as text to the activity's
 * parseMembers, failures show a toast, and both the refresh and load-more indicators stop when the
 * request finishes.
 */
package com.brarotec.activity.my;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

class JoinCircleMemberListCallback extends RequestCallBackBase {

    private final MyJoinCircleMemberActivity activity;

    JoinCircleMemberListCallback(MyJoinCircleMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (!responseBody.equals("")) {
            String response = new String(responseBody);

            activity.parseMembers(response);

        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        ToastUtils.toastShow("加载失败！");


    }

    @Override
    public void onFinish() {
        // Both indicators are stopped, since the callback does not know which gesture started the
        // request.
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }
}
