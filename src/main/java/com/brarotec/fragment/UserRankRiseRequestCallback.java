/*
 * Receives the result of the ranking request for UserRankRiseFragment. On success it decodes the
 * body into a string and hands it to parseRankData. onFailure does nothing, so the list stays as
 * it was.
 */
package com.brarotec.fragment;

import com.brarotec.framework.http.RequestCallBackBase;

import org.apache.http.Header;

class UserRankRiseRequestCallback extends RequestCallBackBase {
    final UserRankRiseFragment rankFragment;

    UserRankRiseRequestCallback(UserRankRiseFragment userRankFragment) {
        rankFragment = userRankFragment;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        // new String(bytes) decodes the body with the platform's default charset.
        rankFragment.parseRankData(new String(bytes));
    }
}
