/*
 * Binds CommentBean rows in the comment list of PostDetailActivity: avatar, nickname, creation
 * time and text. The SimpleDateFormat comes from the caller and is used on every bind, and since
 * that class is not thread-safe it should only be used from the UI thread.
 */
package com.brarotec.activity.circle;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.CommentBean;
import com.brarotec.utils.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class PostDetailCommentAdapter extends CheckableListAdapter<CommentBean> {

    final PostDetailActivity activity;
    final SimpleDateFormat format;

    PostDetailCommentAdapter(PostDetailActivity activity, Context context, List<CommentBean> datas, int layoutId, SimpleDateFormat format) {
        super(context, datas, layoutId);
        this.activity = activity;
        this.format = format;
    }

    @Override
    public void convert(ViewHolder holder, CommentBean item) {
        holder.setImageFromNet(activity, R.id.user_image, item.getImgpath());
        holder.setText(R.id.title, item.getNickname());
        // new Date reads the creation time as epoch milliseconds, so a value in seconds would show
        // a date in early 1970.
        holder.setText(R.id.time, format.format(new Date(item.getCreateTime())));
        holder.setText(R.id.content, item.getContent());
    }
}
