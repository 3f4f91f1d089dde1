/*
 * Read-only post entry with title, creation date text, body, user image, image URLs, counts and a
 * list of PostCommentModel comments; MyPostAndVideoParse lists these.
 */
package com.brarotec.bean;

import java.util.List;

public class PostOfMeModel {
    private int id;
    private String title;
    private String createDate;
    private String description;
    private String userImg;
    private List<String> imgUrl;
    private int clickNum;
    private int commentNum;
    /**
     * Neither list here has an initializer, so both read null rather than empty when unset.
     */
    private List<PostCommentModel> commentList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public String getUserImg() {
        return userImg;
    }

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public int getClickNum() {
        return clickNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public List<PostCommentModel> getCommentList() {
        return commentList;
    }
}
