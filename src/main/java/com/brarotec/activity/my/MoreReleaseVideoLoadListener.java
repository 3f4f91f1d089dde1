/*
 * Pages the released-video list on load-more. While the activity reports more pages, it advances
 * pageNum and reloads. Otherwise it turns off pull-to-load.
 */
package com.brarotec.activity.my;

class MoreReleaseVideoLoadListener implements com.brarotec.widgets.PullListView.XListView.XListViewListener {
	final MoreReleaseVideo activity;

	MoreReleaseVideoLoadListener(MoreReleaseVideo activity) {
		this.activity = activity;
	}

	/**
	 * Pull-to-refresh does nothing here.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		if (activity.hasNext) {
			activity.pageNum = activity.pageNum + 1;
			activity.loadVideos();
			return;
		} else {
			activity.videoListView.setPullLoadEnable(false);
			return;
		}
	}
}
