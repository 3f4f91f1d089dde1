/*
 * Handles the circle home request for MinCircleFragment. The first request shows the refresh
 * dialog, and onFinish hides it. A parsed reply replaces the banner, post, my-circle and
 * recommended lists, then refreshes the adapters. A failure only stops the pull refresh.
 */
package com.brarotec.fragment;

import com.brarotec.bean.parse.CircleHomeParse;
import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.utils.JsonParser;

import org.apache.http.Header;

class CircleHomeCallBack extends RequestCallBackBase {
    final MinCircleFragment fragment;

    CircleHomeCallBack(MinCircleFragment minCircleFragment) {
        fragment = minCircleFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // firstLoad is cleared here, so the dialog is shown for the first request only.
        if (fragment.firstLoad) {
            fragment.firstLoad = false;
            fragment.refreshDialog.show();
        }
    }

    @Override
    public void onSuccess(int code, Header[] header, byte[] response) {
        fragment.recommendListView.stopRefresh();
        String res = new String(response);
        CircleHomeParse parse = JsonParser.getParseBean(res, CircleHomeParse.class);
        // A reply that does not parse leaves all four lists as they were.
        if (parse != null) {
            // Each list is cleared and refilled in place, so the same list objects are kept.
            fragment.bannerData.clear();
            fragment.bannerData.addAll(parse.getCircleBannerList());

            fragment.noteData.clear();
            fragment.noteData.addAll(parse.getPostList());

            fragment.myCircleData.clear();
            fragment.myCircleData.addAll(parse.getMyCircleList());

            fragment.recommendData.clear();
            fragment.recommendData.addAll(parse.getCircleList());

            // Called once after all four lists are filled, so the views refresh against one
            // consistent set of data.
            fragment.refreshAdapters();
        }
    }

    @Override
    public void onFailure(int code, Header[] header, byte[] response, Throwable error) {
        fragment.recommendListView.stopRefresh();
    }

    @Override
    public void onFinish() {
        // Dismiss is also called on later requests, when the dialog was never shown.
        fragment.refreshDialog.dismiss();
        super.onFinish();
    }

}
