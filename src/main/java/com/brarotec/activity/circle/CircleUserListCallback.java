/*
 * Handles the member-list request for JoinCircleUserActivity: a successful body is decoded as a
 * string with the platform default charset and passed, with the activity, to the static
 * deliverMoreMembers; any failure only shows a toast.
 */
package com.brarotec.activity.circle;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

class CircleUserListCallback extends RequestCallBackBase {
    final JoinCircleUserActivity activity;

    CircleUserListCallback(JoinCircleUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        JoinCircleUserActivity.deliverMoreMembers(activity, new String(body));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        ToastUtils.toastShow("网络异常");
    }
}
