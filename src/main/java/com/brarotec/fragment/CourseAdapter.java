/*
 * Row adapter for HotClassFragment's course list, binding each CourseListModel's cover and name
 * into its row.
 */
package com.brarotec.fragment;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.CourseListModel;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class CourseAdapter extends CheckableListAdapter<CourseListModel> {

    /**
     * Kept to reach the fragment's activity, which serves as the context for image loading.
     */
    final HotClassFragment fragment;

    /**
     * mData is a raw List passed straight to CheckableListAdapter, so its element type is not
     * checked at compile time.
     */
    CourseAdapter(HotClassFragment hotClassFragment,
            Context context, List mData, int itemLayoutId) {
        super(context, mData, itemLayoutId);
        fragment = hotClassFragment;
    }

    @Override
    public void convert(ViewHolder viewHolder, CourseListModel courseListModel) {
        // The cover is loaded from its URL into cover_image before the name goes into classname.
        viewHolder.setImageFromNet(fragment.getActivity(), R.id.cover_image,
                courseListModel.getCoverUrl());
        viewHolder.setText(R.id.classname, courseListModel.getName());
    }

}
