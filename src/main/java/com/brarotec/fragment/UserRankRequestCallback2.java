package com.brarotec.fragment;

import com.brarotec.framework.http.RequestCallBackBase;

import org.apache.http.Header;

class UserRankRequestCallback2 extends RequestCallBackBase {
    final UserRankFragment2 rankFragment;

    UserRankRequestCallback2(UserRankFragment2 userRankFragment) {
        rankFragment = userRankFragment;
    }

    /**
     * Failures are ignored, and the list keeps whatever it showed before.
     */
    @Override
    public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
    }

    @Override
    public void onSuccess(int arg0, Header[] arg1, byte[] bytes) {
        // The body is decoded with the platform default charset.
        rankFragment.parseRankData(new String(bytes));
    }
}
