/*
 * Read-only banner entry listed by SquareResponse: an int type, goods id, resource id and cover
 * URL.
 */
package com.brarotec.bean;

public class SquareBannderBean {
    private int type;
    private int goodsId;
    private int couResourceId;
    private String coverUrl;

    public int getType() {
        return type;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public int getCouResourceId() {
        return couResourceId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }
}
