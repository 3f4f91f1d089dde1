/*
 * Course list click handler for HotClassFragment: it maps the tapped row to a course, stores it as
 * fragment.selectedCourse, and, if the user is logged in, asks ClassNetDataUtils to check purchase
 * access for an on-demand or live course, passing the item id, course id and user token.
 */
package com.brarotec.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.brarotec.activity.classroom.ClassroomActivity;
import com.brarotec.utils.ClassNetDataUtils;

class CourseItemClickListener implements AdapterView.OnItemClickListener {

    final HotClassFragment fragment;

    CourseItemClickListener(HotClassFragment hotClassFragment) {
        fragment = hotClassFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Skips the footer row: with 5 courses, positions 1 to 5 reach courseList indices 0 to 4
        // and position 6 does nothing.
        if (position != fragment.courseList.size() + 1) {
            fragment.selectedCourse = fragment.courseList.get(position - 1); // -1表示去掉第一个list_header

            // The fragment must be hosted by ClassroomActivity, otherwise this cast throws
            // ClassCastException.
            ClassroomActivity _activity = (ClassroomActivity) fragment
                    .getActivity();
            // isdemand selects the request: 1 takes the demand-buy check, 2 the live-buy check,
            // and any other value does nothing at all.
            if (fragment.selectedCourse.getIsdemand() == 1) {
                if (_activity.verifLogin()) {// 判断是否登陆成功
                    ClassNetDataUtils.getInstance(fragment.getActivity())
                    .getJudgeLoginAndDemandBuy(
                            fragment.selectedCourse.getId(),
                            fragment.selectedCourse
                                    .getCourseId(), fragment.getUserToken());
                }
            } else if (fragment.selectedCourse.getIsdemand() == 2) {
                // Same login gate as above; the live request receives the same id, courseId and
                // token arguments.
                if (_activity.verifLogin()) {// 判断是否登陆成功
                    ClassNetDataUtils.getInstance(fragment.getActivity())
                    .getJudgeLoginAndLiveBuyRequest(
                            fragment.selectedCourse.getId(),
                            fragment.selectedCourse
                                    .getCourseId(), fragment.getUserToken());
                }
            }
        }
    }
}
