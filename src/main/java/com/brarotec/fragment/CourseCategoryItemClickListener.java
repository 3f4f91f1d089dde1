/*
 * Opens CoursecategoryActivity for a tapped category cell. It passes the category's name under the
 * key "name" and its int id under "cateId".
 */
package com.brarotec.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarotec.activity.classroom.CoursecategoryActivity;

class CourseCategoryItemClickListener implements AdapterView.OnItemClickListener {

    final CourseCategoryFragment fragment;

    CourseCategoryItemClickListener(CourseCategoryFragment courseCategoryFragment) {
        fragment = courseCategoryFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The position is used directly as an index into categories, with no header offset as in
        // the list listeners.
        fragment.selectedCategory = fragment.categories.get(position);
        String cateName = fragment.selectedCategory.getName();
        int cateId = fragment.selectedCategory.getId();
        Intent intent = new Intent();
        intent.putExtra("name", cateName);
        intent.putExtra("cateId", cateId);
        intent.setClass(fragment.getActivity(), CoursecategoryActivity.class);
        fragment.startActivity(intent);
    }

}
