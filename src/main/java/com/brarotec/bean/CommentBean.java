/*
 * Comment data that PostDetailCommentAdapter shows as avatar, nickname, time and content.
 */
package com.brarotec.bean;

public class CommentBean {
    private String content;
    private String nickname;
    private String imgpath;
    /**
     * Read as epoch milliseconds through new Date in PostDetailCommentAdapter. The no-argument
     * constructor leaves it at 0.
     */
    private long createTime;

    public CommentBean() {
    }

    public CommentBean(String content, String nickname, String imgpath, long createTime) {
        this.content = content;
        this.nickname = nickname;
        this.imgpath = imgpath;
        this.createTime = createTime;
    }

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImgpath() {
        return imgpath;
    }

    public long getCreateTime() {
        return createTime;
    }
}
