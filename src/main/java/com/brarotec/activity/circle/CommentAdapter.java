/*
 * List adapter for the comments under a video. Each CommentBean is bound by putting its content
 * text into the row's content view, and checking behaviour comes from CheckableListAdapter.
 */
package com.brarotec.activity.circle;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.CommentBean;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class CommentAdapter extends CheckableListAdapter<CommentBean> {
    final CircleVideoDetailActivity activity;

    CommentAdapter(CircleVideoDetailActivity activity, Context context, List data, int layoutId) {
        super(context, data, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder vh, CommentBean item) {
        vh.setText(R.id.content, item.getContent());
    }
}
