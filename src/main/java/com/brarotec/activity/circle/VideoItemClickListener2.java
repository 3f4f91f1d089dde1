package com.brarotec.activity.circle;

import android.view.View;
import android.widget.AdapterView;

import com.brarotec.bean.VideoBean;

class VideoItemClickListener2 implements AdapterView.OnItemClickListener {
	final CircleUserActivity activity;

	VideoItemClickListener2(CircleUserActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String videoId = ((VideoBean) activity.videos.get(position)).getVideoId()+"";
		activity.openVideoDetail(videoId);
	}
}
