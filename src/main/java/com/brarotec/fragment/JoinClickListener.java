/*
 * Sends a join request for the tapped row after showing the fragment's loading dialog. The row
 * index picks the circle id from recommendData and is passed on with the request.
 */
package com.brarotec.fragment;

import android.view.View;

import com.brarotec.utils.ViewHolder;

class JoinClickListener implements ViewHolder.ViewClick {

    final CircleJoinAdapter adapter;

    JoinClickListener(CircleJoinAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view, int position) {
        adapter.fragment.loadingDialog.show();
        adapter.fragment.sendCircleRequest(adapter.fragment.recommendData
                .get(position).getId(), position);
    }
}
