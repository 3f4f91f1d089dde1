/*
 * Holds a list of CircleCategory entries on top of whatever BaseResponse carries, with one getter
 * and setter pair for it.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.CircleCategory;

import java.util.ArrayList;
import java.util.List;

public class CircleCategoryResponse extends BaseResponse{
    /**
     * Starts as an empty list, so the getter returns non-null until a setter stores null.
     */
    private List<CircleCategory> circleCategoryList=new ArrayList<>();
    public CircleCategoryResponse() {
    }

    public List<CircleCategory> getCircleCategoryList() {
        return circleCategoryList;
    }

    public void setCircleCategoryList(List<CircleCategory> circleCategoryList) {
        this.circleCategoryList = circleCategoryList;
    }
}
