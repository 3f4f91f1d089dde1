/*
 * Describes one hot-search ranking entry: a rank position, a title, an integer count, an image id
 * and an avatar path. The constructor fills every field except the avatar path, which stays null
 * until setImagPath is called.
 */
package com.brarotec.bean;

/**
 * 热搜榜单实体对象
 */
public class RankBeanModel {
    private int mRank;

    private String mImagPath; //显示头像
    private String mTitle; //显示的标题
    private int mStartNum;

    private int mRankImageId;

    /**
     * The two int arguments after the title are easy to swap; for example, new RankBeanModel(1,
     * "A", 30, id) stores 30 in mStartNum and id in mRankImageId.
     */
    public RankBeanModel(int mRank, String title, int startNum, int imageId) {
        this.mRank = mRank;
        this.mTitle = title;
        this.mStartNum = startNum;
        this.mRankImageId = imageId;
    }

    public int getRankImageId() {
        return mRankImageId;
    }

    public void setRankImageId(int mRankImageId) {
        this.mRankImageId = mRankImageId;
    }

    public int getRank() {
        return mRank;
    }

    public void setRank(int mRank) {
        this.mRank = mRank;
    }

    public String getImagPath() {
        return mImagPath;
    }

    public void setImagPath(String mImagPath) {
        this.mImagPath = mImagPath;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public int getStartNum() {
        return mStartNum;
    }

    public void setStartNum(int mStartNum) {
        this.mStartNum = mStartNum;
    }
}
