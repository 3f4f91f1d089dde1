/*
 * Binds each circle category to a list row that shows only the category name. The base class
 * handles checked-state rows.
 */
package com.brarotec.activity.circle;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.CircleCategory;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class TagAdapter extends CheckableListAdapter<CircleCategory> {

    final TagActivity activity;

    TagAdapter(TagActivity tagActivity, Context context, List<?> dataList, int layoutId) {
        super(context, dataList, layoutId);
        this.activity = tagActivity;
    }

    @Override
    public void convert(ViewHolder helper, final CircleCategory item) {
        // Only the name is bound, and the activity reference is not used here.
        helper.setText(R.id.text, item.getName());
    }
}
