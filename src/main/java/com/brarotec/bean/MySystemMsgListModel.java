/*
 * Read-only system message with just a nickname and content, and no sender id.
 */
package com.brarotec.bean;

public class MySystemMsgListModel {
    private String nickname;
    private String content;

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }
}
