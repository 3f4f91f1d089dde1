/*
 * Paged collected-courses reply with its own code and success fields, not inheriting BaseResponse.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.CourseCollectListModel;
import com.brarotec.bean.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class CourseCollectListParse {
    private String code;
    private boolean success;
    private PageInfo pageInfo;
    /**
     * Initialized empty so callers can iterate without a null check; pageInfo has no such default.
     */
    private List<CourseCollectListModel> courseList = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public List<CourseCollectListModel> getCourseList() {
        return courseList;
    }
}
