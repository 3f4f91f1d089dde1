/*
 * Read-only circle summary of id, name, description and header image. MyCreateCircleListModel
 * extends it, and MyCircleParse lists both kinds.
 */
package com.brarotec.bean;

public class MyCircleListModel {
    private int id;
    private String name;
    private String description;
    private String headImg;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getHeadImg() {
        return headImg;
    }
}
