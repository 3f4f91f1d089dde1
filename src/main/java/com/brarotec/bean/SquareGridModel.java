/*
 * Holds one square grid cell: a display image URL, a user avatar URL, a nickname, a rank, a title
 * name and an integer image id. Build it empty and fill it through setters, or pass the five
 * display values to the constructor. The constructor leaves imageId at 0.
 */
package com.brarotec.bean;

public class SquareGridModel {
	private int imageId;
	private String mImageUrl;
	private String mUserImageUrl;
	private String mNickName;
	private int mRank;
	private String mTilteName;


	public int getImageId() {
		return imageId;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	
	
	/**
	 * Leaves all strings null and both ints 0, so any field not set afterward reads as null or 0.
	 */
	public SquareGridModel(){
		
	}

	/**
	 * 
	 * @param imageUrl  显示的图片
	 * @param userImageUrl	显示用户的头像
	 * @param nickName	显示用户的昵称
	 * @param rank			广场显示的排名
	 * @param titleName		广场显示的标题名称
	 */
	public SquareGridModel(String imageUrl,String userImageUrl,String nickName, int rank, String titleName) {
		this.mImageUrl = imageUrl;
		this.mUserImageUrl = userImageUrl;
		this.mNickName = nickName;
		this.mRank = rank;
		this.mTilteName = titleName;
	}

	public String getImageUrl() {
		return mImageUrl;
	}

	public void setImageUrl(String mImageUrl) {
		this.mImageUrl = mImageUrl;
	}

	public String getUserImageUrl() {
		return mUserImageUrl;
	}

	public void setUserImageUrl(String mUserImageUrl) {
		this.mUserImageUrl = mUserImageUrl;
	}
	
	public String getNickName() {
		return mNickName;
	}

	public void setNickName(String mNickName) {
		this.mNickName = mNickName;
	}

	public int getRank() {
		return mRank;
	}

	public void setRank(int mRank) {
		this.mRank = mRank;
	}

	public String getTilteName() {
		return mTilteName;
	}

	public void setTilteName(String mTilteName) {
		this.mTilteName = mTilteName;
	}
	
	/**
	 * getImgageUrl and setImgageUrl are a second accessor pair over mImageUrl. Because they share
	 * that field with getImageUrl and setImageUrl, a write through one pair changes what the other
	 * pair reads.
	 */
	public String getImgageUrl() {
		return mImageUrl;
	}

	public void setImgageUrl(String mImgageUrl) {
		this.mImageUrl = mImgageUrl;
	}

}
