package com.brarotec.fragment;

import com.brarotec.framework.http.RequestCallBackBase;

import org.apache.http.Header;

/**
 * Handles the join-circle response. position is the circle's index in recommendData, captured when
 * the request is built.
 */
class JoinCircleCallBack extends RequestCallBackBase {
    final MinCircleFragment fragment;
    final int position;

    JoinCircleCallBack(MinCircleFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(int code, Header[] headers, byte[] response) {
        // The loading dialog is dismissed on success and on failure alike.
        fragment.loadingDialog.dismiss();
        fragment.onFollowResult(new String(response), position);
    }

    @Override
    public void onFailure(int code, Header[] headers, byte[] response, Throwable error) {
        fragment.loadingDialog.dismiss();
    }
}
