package com.brarotec.activity.my;

/**
 * Rebuilds the adapter and reloads the videos when the activity fires its click callback.
 */
class MoreReleaseVideoClickCallback implements com.brarotec.framework.BaseActivity.ClickCallback {
	final MoreReleaseVideo activity;

	MoreReleaseVideoClickCallback(MoreReleaseVideo activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
		activity.initAdapter();
		activity.loadVideos();
	}
}
