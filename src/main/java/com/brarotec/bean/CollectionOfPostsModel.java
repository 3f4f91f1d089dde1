/*
 * Read-only data for a collected post: a numeric post id, text fields, and a list of image
 * addresses.
 */
package com.brarotec.bean;

import java.util.List;

public class CollectionOfPostsModel {
    private int postId;
    private String title;
    private String createTime;
    private String description;
    private String headImg;
    /**
     * getImgUrl returns this same list object, not a copy, so changes made by a caller show here;
     * it is null if the field was never set.
     */
    private List<String> imgUrl;

    public int getPostId() {
        return postId;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getHeadImg() {
        return headImg;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }
}
