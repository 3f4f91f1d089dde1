/*
 * Opens a tapped course in the category list. The list position is mapped back to a course and
 * saved as selectedCourse. If verifLogin passes, ClassNetDataUtils sends a purchase-check request
 * with the user's token: the demand check for isdemand 1, the live check for isdemand 2.
 */
package com.brarotec.activity.classroom;

import android.view.View;
import android.widget.AdapterView;

import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.utils.ClassNetDataUtils;

class CourseCategoryItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final CoursecategoryActivity activity;

    CourseCategoryItemClickListener(CoursecategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Positions are shifted by the list header at 0; the footer sits at size + 1.
        if (position != 0 && position != activity.courseList.size() + 1) {
            // Example: with 10 courses, positions 1 to 10 map to indexes 0 to 9, and positions 0
            // and 11 are ignored. Other isdemand values send nothing.
            activity.selectedCourse = activity.courseList.get(position - 1);
            if (activity.selectedCourse.getIsdemand() == 1) {
                if (activity.verifLogin())
                    ClassNetDataUtils.getInstance(activity).getJudgeLoginAndDemandBuy(activity.selectedCourse.getId(), activity.selectedCourse.getCourseId(), UserInfoParse.getUserInfo().getToken());
            } else if (activity.selectedCourse.getIsdemand() == 2 && activity.verifLogin())
                ClassNetDataUtils.getInstance(activity).getJudgeLoginAndLiveBuyRequest(activity.selectedCourse.getId(), activity.selectedCourse.getCourseId(), UserInfoParse.getUserInfo().getToken());
        }
    }
}
