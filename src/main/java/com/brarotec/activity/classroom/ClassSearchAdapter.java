/*
 * Binds each search result course to one row of the search list: its description, name, lecturer
 * line and a cover image loaded from the network. The owning search activity is kept because the
 * image loader needs an activity.
 */
package com.brarotec.activity.classroom;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.CourseListModel;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class ClassSearchAdapter extends CheckableListAdapter<CourseListModel> {
    final ClassSearchActivity activity;

    ClassSearchAdapter(ClassSearchActivity activity, Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, CourseListModel course) {
        holder.setText(R.id.search_content, course.getDescription());
        // The lecturer follows a fixed prefix; a null lecturer is appended by StringBuilder as the
        // text "null".
        holder.setText(R.id.search_guest, (new StringBuilder("\u5609\u5BBE: ")).append(course.getLecturer()).toString());
        holder.setImageFromNet(activity, R.id.search_img, course.getCoverUrl());
        holder.setText(R.id.search_name, course.getName());
    }
}
