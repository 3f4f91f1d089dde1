package com.brarotec.activity.my;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

/**
 * Receives one page of members and hands the raw reply text to the activity for parsing.
 */
class JoinCircleMemberListCallback extends RequestCallBackBase {

    private final MyJoinCircleMemberActivity activity;

    JoinCircleMemberListCallback(MyJoinCircleMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int arg0, Header[] headers, byte[] arg1) {
        if (!arg1.equals("")) {
            // Decoded with the platform default charset.
            String burgerLists = new String(arg1);

            activity.onMembersParsed(burgerLists);

        }
    }

    @Override
    public void onFailure(int arg0, Header[] headers, byte[] arg1, Throwable arg2) {
        ToastUtils.toastShow("加载失败！");


    }

    @Override
    public void onFinish() {
        // Stops both refresh and load-more indicators, so either gesture's spinner ends.
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
    }
}
