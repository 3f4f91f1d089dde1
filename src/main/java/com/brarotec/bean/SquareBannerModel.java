/*
 * Holds one square banner: an integer image id, an image URL and a tip text.
 */
package com.brarotec.bean;

public class SquareBannerModel {

	private int mImageId;
	
	/**
	 * imageUrl and tips are public, so callers may set them directly without the setters; mImageId
	 * is reachable only through its accessors.
	 */
	public String imageUrl;
	
	public String tips;

	public String getImageUrl() {
		return imageUrl;
	}

	public String getTips() {
		return tips;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public int getImageId() {
		return mImageId;
	}

	public void setImageId(int mImageId) {
		this.mImageId = mImageId;
	}
}
