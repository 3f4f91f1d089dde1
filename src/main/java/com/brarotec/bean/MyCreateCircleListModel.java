/*
 * Circle summary that adds an int status to the fields it inherits.
 */
package com.brarotec.bean;

public class MyCreateCircleListModel extends MyCircleListModel {
    private int status;

    public int getStatus() {
        return status;
    }
}
