package com.brarotec.activity.circle;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

/**
 * Passes the response body and the row position back to the activity.
 */
class JoinCircleCallback extends RequestCallBackBase{
    final SeachCircleActivty activity;

    final int position;

    JoinCircleCallback(SeachCircleActivty activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        SeachCircleActivty.deliverSearchResult(activity, new String(bytes), position);
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        // Failures only show a network-error toast. The position is not used on this path.
        ToastUtils.toastShow("网络异常");
    }
}
