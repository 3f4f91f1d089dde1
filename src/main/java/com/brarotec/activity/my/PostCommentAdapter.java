/*
 * Binds each PostCommentModel of a post's comment list to a row with the commenter's image, a
 * title passed through String.format with the nickname, and the comment text.
 */
package com.brarotec.activity.my;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.PostCommentModel;
import com.brarotec.utils.ViewHolder;

import java.util.List;

class PostCommentAdapter extends CheckableListAdapter<PostCommentModel> {
    final PostReleaseAdapter parent;

    PostCommentAdapter(PostReleaseAdapter parent, Context ctx, List dataList, int itemLayout) {
        super(ctx, dataList, itemLayout);
        this.parent = parent;
    }

    @Override
    public void convert(ViewHolder helper, PostCommentModel item) {
        // The owning PostReleaseAdapter's activity is used as the context for loading the image.
        helper.setImageFromNet(parent.activity, R.id.user_image, item.getImgpath());
        helper.setText(R.id.title, String.format(
                "", item.getNickname()));
        helper.setText(R.id.content, item.getContent());
    }


}
