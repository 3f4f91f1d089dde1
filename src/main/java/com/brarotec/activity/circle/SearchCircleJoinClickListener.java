/*
 * Sends a join request for a tapped search result, after the login check, and shows the loading
 * dialog first.
 */
package com.brarotec.activity.circle;

import android.view.View;

import com.brarotec.utils.ViewHolder;

class SearchCircleJoinClickListener implements ViewHolder.ViewClick {

    final SearchCircleAdapter adapter;

    SearchCircleJoinClickListener(SearchCircleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v, int position) {
        // If verifLogin fails, no dialog is shown and no request is sent.
        if (!adapter.activity.verifLogin()) {
            return;
        }
        adapter.activity.loadingDialog.show();
        // position indexes circles directly and is passed on, so the callback can update the same
        // row.
        SeachCircleActivty.requestJoin(adapter.activity, adapter.activity.circles.get(position).getId(), position);
    }
}
