/*
 * Binds each post of a circle to a list row. A row shows the poster's avatar, the title, the
 * creation time in the given date format, the first image as a cover, the description, the comment
 * and click counts, and the post's comments in a CommentGroup. The activity serves as the context
 * for every network image load.
 */
package com.brarotec.activity.circle;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.PostInCircle;
import com.brarotec.utils.ViewHolder;
import com.brarotec.widgets.CommentGroup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

class CircleDetailPostAdapter extends CheckableListAdapter<PostInCircle> {

    final CircleDetailActivity activity;

    /**
     * Supplied by the caller and shared by all rows. SimpleDateFormat keeps internal state, so it
     * is used only here, while rows are bound.
     */
    final SimpleDateFormat dateFormat;

    CircleDetailPostAdapter(CircleDetailActivity circleDetailActivity, Context context, List<?> dataList, int layoutId, SimpleDateFormat dateFormat) {
        super(context, dataList, layoutId);
        this.activity = circleDetailActivity;
        this.dateFormat = dateFormat;
    }

    @Override
    public void convert(ViewHolder helper, final PostInCircle item) {
        helper.setCircleImageFromNet(activity, R.id.user_image, item.getPosterImgUrl());
        helper.setText(R.id.title, item.getTitle());
        // getCreateTime is passed to new Date, so it is read as milliseconds since the epoch.
        helper.setText(R.id.posts_time, dateFormat.format(new Date(item.getCreateTime())));
        // Only the first image URL is shown as the cover; a post without one loads no url and shows
        // the error image.
        helper.setImageFromNet(activity, R.id.post_cover, item.getImgUrl().isEmpty() ? null : item.getImgUrl().get(0));
        helper.setText(R.id.post_title, item.getDescription());
        // Appending "" turns the number into a String before it is set as text.
        helper.setText(R.id.commentNum, item.getCommentNum() + "");
        helper.setText(R.id.clickNum, item.getClickNum() + "");

        CommentGroup commentContainer = (CommentGroup) helper.getView(R.id.commentContainer);
        // The comment list is set on every bind, because a row view may be reused for another
        // post.
        commentContainer.setDatas(item.getCommentList());

    }
}
