/*
 * Category or label id and name with no setters, so outside code only reads them; toString prints
 * both.
 */
package com.brarotec.bean;

public class CategoryAndLabelInfo {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "CategoryAndLabelInfo{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
