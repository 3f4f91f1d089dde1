/*
 * Read-only post with user image, title, image URLs, body, counts and CommentBean comments.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.CommentBean;

import java.util.List;

public class UserPostBean {
    private int id;
    private String userImg;
    private String title;
    /**
     * Unlike the parse wrappers, neither list here has an initializer, so imgUrl and commentList
     * read null when unset.
     */
    private List<String> imgUrl;
    private String description;
    private int commentNum;
    private int clickNum;
    private List<CommentBean> commentList;

    public int getId() {
        return id;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getTitle() {
        return title;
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
