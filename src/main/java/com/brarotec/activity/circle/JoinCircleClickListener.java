/*
 * Handles taps on the join button of a recommended-circle row. It relabels that button as joined
 * and sends no request.
 */
package com.brarotec.activity.circle;

import android.view.View;

import com.brarotec.R;
import com.brarotec.utils.ViewHolder;

class JoinCircleClickListener implements ViewHolder.ViewClick{

    final MinCircleAdapter adapter;
    final ViewHolder holder;

    JoinCircleClickListener(MinCircleAdapter adapter,ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v, int position) {
        // The holder captured at bind time is used, so the label changes on the row this listener
        // was bound with, whatever position is passed.
        holder.setText(R.id.join_circle,"已加入");
    }
}
