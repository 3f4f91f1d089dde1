/*
 * Completes a join request sent from a search result row. It keeps the row position, so the result
 * can be applied to that row.
 */
package com.brarotec.activity.circle;

import com.brarotec.framework.http.RequestCallBackBase;

import org.apache.http.Header;

class SearchCircleJoinCallback extends RequestCallBackBase {

    final SeachCircleActivty activity;
    /**
     * This is the index in the activity's circles list, taken when the request was made.
     */
    final int position;

    SearchCircleJoinCallback(SeachCircleActivty activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
        // SearchCircleJoinClickListener showed this dialog before sending, and both outcomes close
        // it.
        activity.loadingDialog.dismiss();
        SeachCircleActivty.deliverJoinResult(activity, new String(bytes), position);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        activity.loadingDialog.dismiss();
    }
}
