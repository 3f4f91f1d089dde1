/*
 * Handles a tap on a row of the classroom course list. It maps the row to a course and stores it
 * as the fragment's selectedCourse. If the host ClassroomActivity reports a login, it sends one of
 * two purchase-check requests through ClassNetDataUtils, using the fragment's getToken().
 */
package com.brarotec.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.brarotec.activity.classroom.ClassroomActivity;
import com.brarotec.utils.ClassNetDataUtils;

class ClassroomItemClickListener implements AdapterView.OnItemClickListener {

    final ClassroomListFragment fragment;

    ClassroomItemClickListener(ClassroomListFragment classroomFragment) {
        fragment =classroomFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Positions start one row before the courses, so position p is courses[p - 1], and
        // position size + 1 is the row after the last course, which is ignored. With 3 courses,
        // position 1 gives courses[0] and position 4 does nothing.
        if (position != fragment.courses.size() + 1) {
            fragment.selectedCourse = fragment.courses.get(position - 1); // -1表示去掉第一个list_header

            ClassroomActivity _activity = (ClassroomActivity) fragment
                    .getActivity();
            // An Isdemand of 1 sends the demand-buy check and 2 sends the live-buy check. Any
            // other value only changes selectedCourse.
            if (fragment.selectedCourse.getIsdemand() == 1) {

                if (_activity.verifLogin()) {// 判断是否登陆成功

                    ClassNetDataUtils.getInstance(fragment.getActivity())
                    .getJudgeLoginAndDemandBuy(
                            fragment.selectedCourse.getId(),
                            fragment.selectedCourse
                                    .getCourseId(), fragment.getToken());

                }

            } else if (fragment.selectedCourse.getIsdemand() == 2) {
                if (_activity.verifLogin()) {// 判断是否登陆成功

                    ClassNetDataUtils.getInstance(fragment.getActivity())
                    .getJudgeLoginAndLiveBuyRequest(
                            fragment.selectedCourse.getId(),
                            fragment.selectedCourse
                                    .getCourseId(), fragment.getToken());

                }
            }
        }
    }
}
