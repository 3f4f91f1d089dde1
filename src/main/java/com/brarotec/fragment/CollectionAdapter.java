/*
 * Binds the user's collected posts to list rows. Each row shows the title, description, a round
 * author image and the first content image. The creation time is parsed with the fragment's
 * dateFormat and shown in the form CommentUtils.format gives.
 */
package com.brarotec.fragment;

import android.content.Context;

import com.brarotec.R;
import com.brarotec.adapter.CheckableListAdapter;
import com.brarotec.bean.CollectionOfPostsModel;
import com.brarotec.utils.CommentUtils;
import com.brarotec.utils.ViewHolder;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

class CollectionAdapter extends CheckableListAdapter<CollectionOfPostsModel> {

    final CollectionFragment fragment;

    CollectionAdapter(CollectionFragment fragment, Context context, List<CollectionOfPostsModel>
            itemList, int layoutId) {
        super(context, itemList, layoutId);
        this.fragment = fragment;
    }

    @Override
    public void convert(ViewHolder vh, CollectionOfPostsModel post) {
        vh.setText(R.id.posts_title_tv, post.getTitle());

        try {
            // If createTime does not parse, the stack trace is printed and posts_time is not set
            // on this bind.
            Date date = fragment.dateFormat.parse(post.getCreateTime());
            vh.setText(R.id.posts_time, CommentUtils.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        vh.setText(R.id.posts_description, post.getDescription());

        // The author image uses the circle-image loader; the content image below uses the plain
        // one.
        vh.setCircleImageFromNet(fragment.getActivity(), R.id.posts_title_img, post.getHeadImg());
        // Only the first image URL is shown; a post without one loads no url and shows the error
        // image.
        vh.setImageFromNet(fragment.getActivity(), R.id.posts_content_img, post.getImgUrl().isEmpty()
                ? null : post.getImgUrl().get(0));


    }

}
