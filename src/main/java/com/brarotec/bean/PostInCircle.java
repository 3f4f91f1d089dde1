/*
 * Read-only post as shown inside a circle, with its image URLs, counts and an embedded list of
 * CommentBean comments.
 */
package com.brarotec.bean;

import java.util.List;

public class PostInCircle {
    private int id;
    private String posterImgUrl;
    private String title;
    /**
     * createTime is a long here, whereas PostDetailBean holds it as text.
     */
    private long createTime;
    private List<String> imgUrl;
    private String description;
    private int commentNum;
    private int clickNum;
    /**
     * Neither list field is initialized, so imgUrl and commentList read null, not empty, when
     * unset.
     */
    private List<CommentBean> commentList;

    public int getId() {
        return id;
    }

    public String getPosterImgUrl() {
        return posterImgUrl;
    }

    public String getTitle() {
        return title;
    }

    public long getCreateTime() {
        return createTime;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public String getDescription() {
        return description;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public int getClickNum() {
        return clickNum;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }
}
