/*
 * Holds one grid cell of released content as an integer image id plus an image URL string.
 */
package com.brarotec.bean;

public class MyreleaseGridMode {
    private int mImages;
    private String mImageUrl;


    public int getmImages() {
        return mImages;
    }

    public void setmImages(int mImages) {
        this.mImages = mImages;
    }

    /**
     * The accessor name is spelled Imgage, so callers must use that spelling to reach mImageUrl.
     */
    public String getImgageUrl() {
        return mImageUrl;
    }

    public void setImgageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
    }
}
