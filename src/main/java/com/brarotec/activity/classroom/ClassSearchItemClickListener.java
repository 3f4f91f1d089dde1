/*
 * Opens a tapped search result. The row is mapped back to a course and stored as the activity's
 * current course. A purchase-check request is then sent through ClassNetDataUtils with the
 * logged-in user's token, but only if verifLogin passes: the demand check when isdemand is 1, the
 * live check when it is 2.
 */
package com.brarotec.activity.classroom;

import android.view.View;
import android.widget.AdapterView;

import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.utils.ClassNetDataUtils;

class ClassSearchItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ClassSearchActivity activity;

    ClassSearchItemClickListener(ClassSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Positions are shifted by the list header at 0; the footer sits at size + 1.
        if (position != 0 && position != activity.courseList.size() + 1) {
            // Example: tapping position 3 selects courseList index 2. Any other isdemand value
            // stores the course but sends no request.
            activity.currentCourse = activity.courseList.get(position - 1);
            if (activity.currentCourse.getIsdemand() == 1) {
                if (activity.verifLogin())
                    ClassNetDataUtils.getInstance(activity).getJudgeLoginAndDemandBuy(activity.currentCourse.getId(), activity.currentCourse.getCourseId(), UserInfoParse.getUserInfo().getToken());
            } else if (activity.currentCourse.getIsdemand() == 2 && activity.verifLogin())
                ClassNetDataUtils.getInstance(activity).getJudgeLoginAndLiveBuyRequest(activity.currentCourse.getId(), activity.currentCourse.getCourseId(), UserInfoParse.getUserInfo().getToken());
        }
    }
}
