/*
 * Carries one user of the hot-user ranking: an id, an avatar path, a nickname and several counts,
 * all parsed from the ranking response. Every count is held as a String. mRankDrawId is not part
 * of that data; the ranking fragment sets it from the list position, and -1 means no rank icon.
 */
package com.brarotec.bean;

/**
 * 用户热搜 bean
 */
public class UserHotBean {
	/**
	 * 用户id
	 */
	private int id;

	/**
	 * 用户头像
	 */
	private String imgpath;

	/**
	 * 用户昵称
	 */
	private String nickname;

	/**
	 * 用户发布帖子数
	 */
	private String postCtn;

	/**
	 * 用户发布资源数
	 */
	private String resourceCtn;

	/**
	 * 用户发布总数
	 */
	private String pubCtnAll;

	/**
	 * 用户帖子总点击量
	 */
	private String clickNumAll;

	//榜单的排列图标
	private int mRankDrawId = -1;


	/**
	 * The total stays a string and is set directly as row text by the ranking adapter, so no
	 * number formatting happens anywhere along the way.
	 */
	public String getPubCtnAll() {
		return pubCtnAll;
	}

	public void setPubCtnAll(String pubCtnAll) {
		this.pubCtnAll = pubCtnAll;
	}

	/**
	 * Returns -1 unless setRankDrawId stored a resource id. The adapter hides the rank icon
	 * whenever it sees -1.
	 */
	public int getRankDrawId() {
		return mRankDrawId;
	}

	public void setRankDrawId(int resID) {
		this.mRankDrawId = resID;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImgpath() {
		return imgpath;
	}

	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}

	public String getPostCtn() {
		return postCtn;
	}

	public void setPostCtn(String postCtn) {
		this.postCtn = postCtn;
	}

	public String getResourceCtn() {
		return resourceCtn;
	}

	public void setResourceCtn(String resourceCtn) {
		this.resourceCtn = resourceCtn;
	}

	public String getClickNumAll() {
		return clickNumAll;
	}

	public void setClickNumAll(String clickNumAll) {
		this.clickNumAll = clickNumAll;
	}

}
