/*
 * Holds one small circle list item: its title and whether it has been joined. The joined flag
 * starts false until setJion is called.
 */
package com.brarotec.bean;

/**
 * 最小 cicle 条目 实体对象
 */
public class MinCircleItemModel {

    private String mCircleTitle;

    private boolean isJion = false;

    public boolean isJion() {
        return isJion;
    }

    public void setJion(boolean isJion) {
        this.isJion = isJion;
    }

    public String getCircleTitle() {
        return mCircleTitle;
    }

    public void setCircleTitle(String mcircleTitle) {
        this.mCircleTitle = mcircleTitle;
    }
}
