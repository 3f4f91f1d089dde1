/*
 * Maps a click on either cell of a hot-list row to its item. pos indexes the activity's rows;
 * R.id.item selects firstItem and R.id.item2 selects secondItem, and the chosen item goes to
 * handleItemClick. Any other view id does nothing.
 */
package com.brarotec.activity.circle;

import android.view.View;

import com.brarotec.R;
import com.brarotec.utils.ViewHolder;

class ItemClickListener implements ViewHolder.ViewClick {
    final CircleVideoListAdapter adapter;

    ItemClickListener(CircleVideoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v, int pos) {
        switch (v.getId()) {
            case R.id.item:
                adapter.activity.handleItemClick(
                        adapter.activity.rows.get(pos).firstItem);
                break;
            case R.id.item2:
                adapter.activity.handleItemClick(
                        adapter.activity.rows.get(pos).secondItem);
                break;
            default:
                break;
        }
    }
}
