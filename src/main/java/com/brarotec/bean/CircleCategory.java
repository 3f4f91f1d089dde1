/*
 * Serializable category id and name, exposed through getters only.
 */
package com.brarotec.bean;

import java.io.Serializable;

public class CircleCategory implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
