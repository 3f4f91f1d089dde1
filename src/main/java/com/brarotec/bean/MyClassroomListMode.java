/*
 * Fully mutable list row with a name, image URL, content, time text and an int type, each with its
 * own getter and setter.
 */
package com.brarotec.bean;

public class MyClassroomListMode {
    private String name;
    private String imgurl;
    private String content;
    /**
     * time is kept as plain text, so any formatting is up to whoever calls setTime.
     */
    private String time;
    private int type;

    public String getName() {
        return name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
