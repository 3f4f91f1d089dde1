/*
 * Holds the data for one circle home response: four lists (myCircleList, circleList,
 * circleBannerList, postList) plus a result code and a success flag. Each field has a plain getter
 * and setter, and nothing here links one field to another.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.CircleBannerBean;
import com.brarotec.bean.CircleItemListBean;
import com.brarotec.bean.PostCoverBean;

import java.util.ArrayList;
import java.util.List;

public class CircleHomeParse {
    private String code;
    /**
     * Spelled as the server's JSON key "sucess"; Gson fills the field by this name.
     */
    private boolean sucess;
    /**
     * All four lists start empty, so their getters return non-null until a setter or
     * deserialization stores null in their place.
     */
    private List<CircleItemListBean> myCircleList=new ArrayList<>();
    private List<CircleItemListBean> circleList=new ArrayList<>();
    private List<CircleBannerBean> circleBannerList=new ArrayList<>();
    private List<PostCoverBean> postList=new ArrayList<>();
    public CircleHomeParse() {
    }

    public List<CircleItemListBean> getMyCircleList() {
        return myCircleList;
    }

    public void setMyCircleList(List<CircleItemListBean> myCircleList) {
        this.myCircleList = myCircleList;
    }

    public List<CircleItemListBean> getCircleList() {
        return circleList;
    }

    public void setCircleList(List<CircleItemListBean> circleList) {
        this.circleList = circleList;
    }

    public List<CircleBannerBean> getCircleBannerList() {
        return circleBannerList;
    }

    public void setCircleBannerList(List<CircleBannerBean> circleBannerList) {
        this.circleBannerList = circleBannerList;
    }

    public List<PostCoverBean> getPostList() {
        return postList;
    }

    public void setPostList(List<PostCoverBean> postList) {
        this.postList = postList;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * The accessors follow the field spelling sucess, so isSucess and setSucess must change
     * together with the field name.
     */
    public boolean isSucess() {
        return sucess;
    }

    public void setSucess(boolean sucess) {
        this.sucess = sucess;
    }
}
