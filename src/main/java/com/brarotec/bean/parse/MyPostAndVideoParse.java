/*
 * Paged reply carrying code, success and two lists, videos and posts, under one PageInfo; both
 * lists start empty, so a reply with only one kind leaves the other empty, not null.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.PageInfo;
import com.brarotec.bean.PostOfMeModel;
import com.brarotec.bean.VideoOfMeModel;

import java.util.ArrayList;
import java.util.List;

public class MyPostAndVideoParse {
    private String code;
    private boolean success;
    private PageInfo pageInfo;
    private List<VideoOfMeModel> videoOfMe = new ArrayList<>();
    private List<PostOfMeModel> postOfMe = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public List<VideoOfMeModel> getVideoOfMe() {
        return videoOfMe;
    }

    public List<PostOfMeModel> getPostOfMe() {
        return postOfMe;
    }
}
