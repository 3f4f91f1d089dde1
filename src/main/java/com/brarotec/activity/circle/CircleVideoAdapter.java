/*
 * Binds each VideoBean to a row. The cover loads from the network with the activity as context,
 * the description fills the title text, and the delete icon is hidden on every row.
 */
package com.brarotec.activity.circle;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.VideoBean;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class CircleVideoAdapter extends CheckableListAdapter<VideoBean> {

	final CircleUserActivity activity;
	
	CircleVideoAdapter(CircleUserActivity activity,
			Context context, List datas, int layoutId) {
		super(context, datas, layoutId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, VideoBean item) {
		holder.setImageFromNet(activity, R.id.cover_image, item.getPictureUrl());
		holder.setViewVisibility(R.id.iv_delete_video, false);
		holder.setText(R.id.myrelease_ResTitle, item.getResDescription());
	}
}
