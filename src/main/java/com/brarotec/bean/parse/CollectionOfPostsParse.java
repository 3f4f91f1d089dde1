/*
 * Paged collected-posts reply with its own code and success fields instead of extending
 * BaseResponse.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.CollectionOfPostsModel;
import com.brarotec.bean.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class CollectionOfPostsParse {
    private String code;
    private boolean success;
    private PageInfo pageInfo;
    /**
     * Starts as an empty list, so an absent collection reads as empty, while pageInfo reads null.
     */
    private List<CollectionOfPostsModel> collectOfPost = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public List<CollectionOfPostsModel> getCollectOfPost() {
        return collectOfPost;
    }
}
