/*
 * Holds one page of posts: a code, a success flag, a PostInCircle list and a PagerInfo, with
 * accessors and a toString that prints all four fields.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.PagerInfo;
import com.brarotec.bean.PostInCircle;

import java.util.ArrayList;
import java.util.List;

public class MorePostResponse {
    private String code;
    private boolean success;
    /**
     * Starts empty, so getPostList returns non-null until a setter stores null.
     */
    private List<PostInCircle> postList=new ArrayList<>();
    private PagerInfo pageInfo;

    public MorePostResponse() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<PostInCircle> getPostList() {
        return postList;
    }

    public void setPostList(List<PostInCircle> postList) {
        this.postList = postList;
    }

    public PagerInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PagerInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
    @Override
    public String toString() {
        // A null pageInfo or postList prints as null here instead of throwing, because string
        // concatenation handles null references.
        return "MorePostResponse{" +
                "code='" + code + '\'' +
                ", success=" + success +
                ", postList=" + postList +
                ", pageInfo=" + pageInfo +
                '}';
    }
}
