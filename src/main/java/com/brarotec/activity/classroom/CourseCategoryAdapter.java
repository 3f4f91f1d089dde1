/*
 * Fills each row of the course category list from one course: its name, its description, the
 * lecturer after a fixed prefix, and a cover image loaded from its URL. It binds the same fields
 * as the search adapter, but under category-specific view ids. It holds the category activity for
 * the image loader.
 */
package com.brarotec.activity.classroom;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.CourseListModel;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class CourseCategoryAdapter extends CheckableListAdapter<CourseListModel> {
    final CoursecategoryActivity activity;

    CourseCategoryAdapter(CoursecategoryActivity activity, Context context, List list, int layoutId) {
        super(context, list, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, CourseListModel course) {
        holder.setText(R.id.Coursecategory__content, course.getDescription());
        holder.setText(R.id.Coursecategory_name, course.getName());
        holder.setImageFromNet(activity, R.id.Coursecategory_img, course.getCoverUrl());
        holder.setText(R.id.Coursecategory_guest, (new StringBuilder("\u5609\u5BBE: ")).append(course.getLecturer()).toString());
    }
}
