/*
 * Binds each IntegralItem of MyintegralActivity to a list row, filling the name, normal and vip
 * views.
 */
package com.brarotec.activity.my;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class IntegralAdapter extends CheckableListAdapter<MyintegralActivity.IntegralItem> {
    final MyintegralActivity activity;

    IntegralAdapter(MyintegralActivity activity, Context ctx, List dataList, int itemLayout) {
        super(ctx, dataList, itemLayout);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder helper, MyintegralActivity.IntegralItem item) {

        helper.setText(R.id.name, item.name);
        // Appending an empty string turns the reward numbers into text for setText; minReward
        // fills the normal view and maxReward the vip view.
        helper.setText(R.id.normal, item.minReward + "");
        helper.setText(R.id.vip, item.maxReward + "");
    }
}
