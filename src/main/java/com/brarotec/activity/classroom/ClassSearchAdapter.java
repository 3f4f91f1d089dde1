package com.brarotec.activity.classroom;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.CourseListModel;
import com.brarotec.utils.ViewHolder;

import java.util.List;

/**
 * Binds one search result row: description, name, cover image and lecturer.
 */
class ClassSearchAdapter extends CheckableListAdapter<CourseListModel> {
    final ClassSearchActivity activity;

    ClassSearchAdapter(ClassSearchActivity classsearchactivity, Context context, List list, int i) {
        super(context, list, i);
        activity = classsearchactivity;
    }

    @Override
    public void convert(ViewHolder viewholder, CourseListModel courselistmodel) {
        viewholder.setText(R.id.search_content, courselistmodel.getDescription());
        // The lecturer is shown after a fixed prefix label.
        viewholder.setText(R.id.search_guest, (new StringBuilder("\u5609\u5BBE: ")).append(courselistmodel.getLecturer()).toString());
        // The cover image is fetched from the network, with the activity as context.
        viewholder.setImageFromNet(activity, R.id.search_img, courselistmodel.getCoverUrl());
        viewholder.setText(R.id.search_name, courselistmodel.getName());
    }
}
