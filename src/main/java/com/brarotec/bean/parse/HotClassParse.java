/*
 * Paged hot-course reply: a PageInfo plus a list of CourseListModel that starts empty, so
 * getCourseList yields an empty list, not null, unless reassigned.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.CourseListModel;
import com.brarotec.bean.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class HotClassParse {
    private PageInfo pageInfo;
    private List<CourseListModel> courseList = new ArrayList<>();

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public List<CourseListModel> getCourseList() {
        return courseList;
    }
}
