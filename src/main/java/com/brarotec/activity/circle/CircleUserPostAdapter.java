/*
 * Fills one row of a user's post list from a UserPostBean. The avatar and the first cover image
 * load from the network through the holder, and the title, description and counts are set as text.
 * The post's comments go to the row's CommentGroup.
 */
package com.brarotec.activity.circle;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.parse.UserPostBean;
import com.brarotec.utils.ViewHolder;
import com.brarotec.widgets.CommentGroup;

import java.util.List;

class CircleUserPostAdapter extends CheckableListAdapter<UserPostBean> {

	final CircleUserActivity activity;
	/**
	 * The activity is kept for image loading; the context, data and layout id go to the base
	 * adapter.
	 */
	CircleUserPostAdapter(CircleUserActivity activity, Context context, List datas,
			int layoutId) {
		super(context, datas, layoutId);
		this.activity = activity;
	}

	@Override
	public void convert(ViewHolder holder, UserPostBean item) {
		holder.setImageFromNet(this.activity,R.id.user_image, item.getUserImg());
		holder.setText(R.id.title, item.getTitle());
		
		// A post without pictures loads no url and shows the error image.
		holder.setImageFromNet(this.activity, R.id.post_cover, item.getImgUrl().isEmpty() ? null : item.getImgUrl().get(0));
		holder.setText(R.id.post_title, item.getDescription());
		holder.setText(R.id.commentNum, item.getCommentNum()+"");
		holder.setText(R.id.clickNum, item.getClickNum()+"");
		// The row layout must have a CommentGroup at commentContainer, or this cast throws
		// ClassCastException.
		CommentGroup commentGroup = (CommentGroup) holder.getView(R.id.commentContainer);
		commentGroup.setDatas(item.getCommentList());
	}

}
