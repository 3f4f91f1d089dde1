/*
 * Binds each course-category grid cell. The category picture URL is loaded into coursecategory_img
 * and its name is set in coursecategory_tv, using the fragment's activity as the image-load
 * context.
 */
package com.brarotec.fragment;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.CoursecategoryMode;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class CourseCategoryAdapter extends CheckableListAdapter<CoursecategoryMode> {
    final CourseCategoryFragment fragment;

    CourseCategoryAdapter(CourseCategoryFragment courseCategoryFragment,
            Context context, List data, int itemLayoutId) {
        super(context, data, itemLayoutId);
        fragment = courseCategoryFragment;
    }

    @Override
    public void convert(ViewHolder viewHolder, CoursecategoryMode t) {
        viewHolder.setImageFromNet(fragment.getActivity(),
                R.id.coursecategory_img, t.getPictureUrl());
        viewHolder.setText(R.id.coursecategory_tv, t.getName());
    }

}
