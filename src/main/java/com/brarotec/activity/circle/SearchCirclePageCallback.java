package com.brarotec.activity.circle;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

/**
 * Passes the response body and the requested page index back to the activity.
 */
class SearchCirclePageCallback extends RequestCallBackBase{
    final SeachCircleActivty activity;

    final int pageIndex;

    SearchCirclePageCallback(SeachCircleActivty activity, int pageIndex) {
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        SeachCircleActivty.deliverSearchResult(activity, new String(bytes), pageIndex);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        // Failures only show a network-error toast. The page index is not used on this path.
        ToastUtils.toastShow("网络异常");
    }
}
