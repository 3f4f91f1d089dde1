/*
 * A comment row. The constructors inflate item_comment_layout into this view with attachToRoot
 * true, so the layout's children become its own, and keep references to the avatar, title, time
 * and content views. loadAvatar uses Glide to load an image path into the circular avatar as a
 * bitmap, with placeholder and error images and disk caching.
 */
package com.brarotec.widgets;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brarotec.R;

/**
 * 活动点评
 */
public class CommentView extends LinearLayout {

	private CircleImageView avatar;
	private TextView title;
	private TextView time;
	private TextView content;

	public CommentView(Context context) {
		super(context);
		initView(context);
	}

	public CommentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CommentView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.item_comment_layout, this, true);
		avatar = (CircleImageView) view.findViewById(R.id.user_image);
		title = (TextView) view.findViewById(R.id.title);
		time = (TextView) view.findViewById(R.id.time);
		content = (TextView) view.findViewById(R.id.content);
	}
	
	public void loadAvatar(Activity act, String path, String userId, String userId2, String userId3) {
		// Glide.with ties the request to the activity's lifecycle. Only the path argument takes
		// part in the load.
		Glide.with(act).load(path).asBitmap().error(R.mipmap.icon_error).placeholder(R.mipmap.icon_stub)
		.diskCacheStrategy(DiskCacheStrategy.ALL).into(avatar);
	}
}
