/*
 * Two circle lists, plain circles and created circles, share one PageInfo; both lists start empty,
 * so either can be iterated without a null check.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.MyCircleListModel;
import com.brarotec.bean.MyCreateCircleListModel;
import com.brarotec.bean.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class MyCircleParse {
    private PageInfo pageInfo;
    private List<MyCircleListModel> myCircleList = new ArrayList<>();
    private List<MyCreateCircleListModel> myCreateCircleList = new ArrayList<>();

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public List<MyCircleListModel> getMyCircleList() {
        return myCircleList;
    }

    public List<MyCreateCircleListModel> getMyCreateCircleList() {
        return myCreateCircleList;
    }
}
