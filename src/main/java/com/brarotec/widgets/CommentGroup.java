/*
 * Shows a list of comments as child views. setDatas removes all children, then for each comment
 * takes the CommentItemView cached at that index or creates one, fills its avatar, its "nickname:"
 * title and its content, and adds it back. Cached views survive between calls, so rebinding a list
 * no longer than before creates no new views.
 */
package com.brarotec.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.brarotec.bean.CommentBean;
import com.brarotec.utils.CommentUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 评论显示控件
 */
public class CommentGroup extends LinearLayout {

	private SparseArray<CommentItemView> itemViews;
	private Context context;
	private List<CommentBean> comments;

	public CommentGroup(Context context) {
		super(context);
		setContext(context);
	}

	public CommentGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setContext(this.context);
	}

	private void setContext(Context context) {
		this.context = context;
	}

	public void setDatas(List<CommentBean> comments) {
		this.comments = comments;
		LinearLayout.LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_VERTICAL;
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");

		// Cached item views may still be attached from the last call, and adding an attached view
		// again would throw, so all are detached first.
		this.removeAllViews();
		for (int i = 0; i < comments.size(); i++) {
			CommentBean commentBean = comments.get(i);
			CommentItemView holder = getItemView(i);
			CommentUtils.getIstance().setNetImage(context, holder.avatarView, commentBean.getImgpath());
			holder.titleView.setText(String.format("%s:", commentBean.getNickname()));
			holder.contentView.setText(commentBean.getContent());
			this.addView(holder, params);
		}
		this.invalidate();
	}

	private CommentItemView getItemView(int i) {
		if (itemViews == null)
			itemViews = new SparseArray<CommentItemView>();

		CommentItemView holder;
		// The cache is keyed by list index and grows to the longest list seen; it never shrinks.
		if ((holder = itemViews.get(i)) == null) {
			holder = new CommentItemView(context);
			itemViews.put(i, holder);
		}
		return holder;
	}
}
