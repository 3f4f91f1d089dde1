/*
 * Holds a PageInfo plus two lists, videoOfMe of VideoBean and postOfMe of UserPostBean, on top of
 * BaseResponse, each with a getter and setter.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.PageInfo;
import com.brarotec.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

public class UserPostAndVideoResponse extends BaseResponse{
    /**
     * PageInfo here is a different type from the PagerInfo used by LoadMoreResponse and
     * MorePostResponse.
     */
    private PageInfo pageInfo;
    /**
     * Both lists start empty, so their getters return non-null until a setter stores null.
     */
    private List<VideoBean> videoOfMe=new ArrayList<>();
    /**
     * UserPostBean lives in this package (bean.parse), not in bean.
     */
    private List<UserPostBean> postOfMe=new ArrayList<>();

    public UserPostAndVideoResponse() {
    }

    public List<VideoBean> getVideoOfMe() {
        return videoOfMe;
    }

    public void setVideoOfMe(List<VideoBean> videoOfMe) {
        this.videoOfMe = videoOfMe;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<UserPostBean> getPostOfMe() {
        return postOfMe;
    }

    public void setPostOfMe(List<UserPostBean> postOfMe) {
        this.postOfMe = postOfMe;
    }
}
