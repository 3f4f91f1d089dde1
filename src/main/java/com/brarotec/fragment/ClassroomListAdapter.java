/*
 * Binds each course row of the classroom list by loading the course cover URL into cover_image and
 * setting its name as text. The owning fragment's activity is used as the context for the image
 * load.
 */
package com.brarotec.fragment;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.CourseListModel;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class ClassroomListAdapter extends CheckableListAdapter<CourseListModel> {

    final ClassroomListFragment fragment;

    ClassroomListAdapter(ClassroomListFragment classroomFragment,
            Context context, List mData, int itemLayoutId) {
        super(context, mData, itemLayoutId);
        fragment = classroomFragment;
    }

    @Override
    public void convert(ViewHolder viewHolder, CourseListModel courseListModel) {
        viewHolder.setImageFromNet(fragment.getActivity(), R.id.cover_image,
                courseListModel.getCoverUrl());
        viewHolder.setText(R.id.classname, courseListModel.getName());

    }

}
