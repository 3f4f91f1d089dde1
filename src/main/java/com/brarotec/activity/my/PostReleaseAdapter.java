/*
 * Binds each PostOfMeModel to a row: title, date, description, author image, first picture, click
 * and comment counts, and a nested comment list.
 */
package com.brarotec.activity.my;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.PostOfMeModel;
import com.brarotec.utils.ViewHolder;
import com.brarotec.widgets.AdaptScollorViewListView;

import java.util.List;

class PostReleaseAdapter extends CheckableListAdapter<PostOfMeModel> {
    final MyreleaseActivity activity;

    PostReleaseAdapter(MyreleaseActivity activity, Context ctx, List dataList, int itemLayout) {
        super(ctx, dataList, itemLayout);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder helper, PostOfMeModel item) {

        helper.setText(R.id.posts_title_tv, item.getTitle());
        helper.setText(R.id.posts_time, item.getCreateDate());
        helper.setText(R.id.posts_description, item.getDescription());
        helper.setCircleImageFromNet(activity, R.id.posts_title_img, item.getUserImg());
        // A post without pictures loads no url and shows the error image.
        helper.setImageFromNet(activity, R.id.posts_content_img, item.getImgUrl().isEmpty() ? null : item.getImgUrl().get(0));
        // Counts are appended to an empty string to become text.
        helper.setText(R.id.clickNum, item.getClickNum() + "");
        helper.setText(R.id.commentNum, item.getCommentNum() + "");
        // Comment_list is an AdaptScollorViewListView placed inside each post row.
        AdaptScollorViewListView view = helper.getView(R.id.Comment_list);
        // A new PostCommentAdapter is built for every bound row and also stored in
        // activity.moreAdapter, so that field holds the adapter of the row bound last.
        activity.moreAdapter = new PostCommentAdapter(this, activity, item.getCommentList(), R.layout.item_comment_layout2);
        view.setAdapter(activity.moreAdapter);
    }
}
