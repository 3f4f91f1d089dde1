/*
 * Read-only comment row of poster image path, nickname and text; PostOfMeModel keeps a list of
 * these.
 */
package com.brarotec.bean;

public class PostCommentModel {
    private String imgpath;
    private String nickname;
    private String content;

    public String getImgpath() {
        return imgpath;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }
}
