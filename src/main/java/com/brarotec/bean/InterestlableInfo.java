package com.brarotec.bean;

public class InterestlableInfo {
    private int id;

    public int getId() {
        return id;
    }
}
