package com.brarotec.fragment;

import com.brarotec.framework.http.RequestCallBackBase;

import org.apache.http.Header;

/**
 * Handles one page-load response. The page number is captured when the request is built, so the
 * result is filed under the page that was asked for.
 */
class PageLoadCallBack extends RequestCallBackBase {
    final MinCircleFragment fragment;
    final int page;

    PageLoadCallBack(MinCircleFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onSuccess(int code, Header[] headers, byte[] response) {
        // The loading dialog is dismissed on success and on failure alike.
        fragment.loadingDialog.dismiss();
        fragment.onFollowResult(new String(response), page);
    }

    @Override
    public void onFailure(int code, Header[] headers, byte[] response, Throwable error) {
        fragment.loadingDialog.dismiss();
    }
}
