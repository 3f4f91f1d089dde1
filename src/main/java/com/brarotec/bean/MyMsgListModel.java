/*
 * Read-only message entry: the sender's numeric id, a nickname and the message content.
 */
package com.brarotec.bean;

public class MyMsgListModel {
    private int senderId;
    private String nickname;
    private String content;

    public int getSenderId() {
        return senderId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }
}
