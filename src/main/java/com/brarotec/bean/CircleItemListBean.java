/*
 * List item data for a circle. Id, head image, name and description are read-only, and the normal
 * flag is the only field with a setter.
 */
package com.brarotec.bean;

public class CircleItemListBean {
    private int id;
    private String headImg;
    private String name;
    private String description;
    /**
     * Defaults to false until setNormal is called.
     */
    private boolean normal;

    public int getId() {
        return id;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isNormal() {
        return normal;
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
    }
}
