/*
 * Handles a tap on a collected-course row. It stores the course as selectedCourse and, if the host
 * MyCollectionActivity reports a login, sends a demand-buy or live-buy check through
 * ClassNetDataUtils.
 */
package com.brarotec.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.brarotec.activity.my.MyCollectionActivity;
import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.utils.ClassNetDataUtils;

class CourseCollectItemClickListener implements AdapterView.OnItemClickListener {

    final ClassCollectionFragment fragment;

    CourseCollectItemClickListener(ClassCollectionFragment classCollectionFragment) {
        fragment = classCollectionFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Positions start one row before the courses, so position p is courses[p - 1], and
        // position size + 1, just after the last course, is ignored.
        if (position != fragment.courses.size() + 1) {
            fragment.selectedCourse = fragment.courses.get(position - 1); // -1表示去掉第一个list_header

            MyCollectionActivity _activity = (MyCollectionActivity) fragment
                    .getActivity();

            // An Isdemand of 1 sends the demand-buy check and 2 sends the live-buy check. Other
            // values only set selectedCourse. Unlike the classroom list, this uses getGoodsId and
            // reads the token straight from UserInfoParse, without the "1" fallback.
            if (fragment.selectedCourse.getIsdemand() == 1) {
                if (_activity.verifLogin()) {// 判断是否登陆成功
                    ClassNetDataUtils.getInstance(fragment.getActivity())
                            .getJudgeLoginAndDemandBuy(
                                    fragment.selectedCourse.getGoodsId(),
                                    fragment.selectedCourse.getCourseId(),
                                    UserInfoParse.getUserInfo().getToken());
                }
            } else if (fragment.selectedCourse.getIsdemand() == 2) {
                if (_activity.verifLogin()) {// 判断是否登陆成功
                    ClassNetDataUtils.getInstance(fragment.getActivity())
                            .getJudgeLoginAndLiveBuyRequest(
                                    fragment.selectedCourse.getGoodsId(),
                                    fragment.selectedCourse.getCourseId(),
                                    UserInfoParse.getUserInfo().getToken());
                }
            }
        }
    }
}
