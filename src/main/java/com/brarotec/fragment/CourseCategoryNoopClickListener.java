/*
 * Item-click listener that ignores every tap. CourseCategoryFragment.setupAdapter sets it before
 * attaching CourseCategoryItemClickListener to the same grid.
 */
package com.brarotec.fragment;

import android.view.View;
import android.widget.AdapterView;

class CourseCategoryNoopClickListener implements AdapterView.OnItemClickListener {

    final CourseCategoryFragment fragment;

    CourseCategoryNoopClickListener(CourseCategoryFragment courseCategoryFragment) {
        fragment = courseCategoryFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    }
}
