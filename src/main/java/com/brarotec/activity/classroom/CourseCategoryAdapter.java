package com.brarotec.activity.classroom;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.CourseListModel;
import com.brarotec.utils.ViewHolder;

import java.util.List;

/**
 * Binds one category course row: description, name, cover image and lecturer.
 */
class CourseCategoryAdapter extends CheckableListAdapter<CourseListModel> {
    final CoursecategoryActivity activity;

    CourseCategoryAdapter(CoursecategoryActivity coursecategoryactivity, Context context, List list, int i) {
        super(context, list, i);
        activity = coursecategoryactivity;
    }

    @Override
    public void convert(ViewHolder viewholder, CourseListModel courselistmodel) {
        viewholder.setText(R.id.Coursecategory__content, courselistmodel.getDescription());
        viewholder.setText(R.id.Coursecategory_name, courselistmodel.getName());
        viewholder.setImageFromNet(activity, R.id.Coursecategory_img, courselistmodel.getCoverUrl());
        // The lecturer is shown after a fixed prefix label.
        viewholder.setText(R.id.Coursecategory_guest, (new StringBuilder("\u5609\u5BBE: ")).append(courselistmodel.getLecturer()).toString());
    }
}
