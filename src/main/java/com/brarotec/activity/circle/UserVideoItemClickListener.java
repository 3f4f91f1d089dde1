/*
 * Opens the detail page for the tapped video in a user's video list.
 */
package com.brarotec.activity.circle;

import android.view.View;
import android.widget.AdapterView;


class UserVideoItemClickListener implements AdapterView.OnItemClickListener {
	final CircleUserActivity activity;

	UserVideoItemClickListener(CircleUserActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes activity.videos directly, and the id is turned into a String by
		// concatenation because openVideoDetail takes a String.
		String videoId = activity.videos.get(position).getVideoId()+"";
		activity.openVideoDetail(videoId);
	}
}
