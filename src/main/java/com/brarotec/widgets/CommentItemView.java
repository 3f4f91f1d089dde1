/*
 * Inflates one comment row from a layout and adds it at full width and wrapped height. It then
 * exposes the avatar, title and content views as public fields so the caller can fill them
 * directly.
 */
package com.brarotec.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarotec.R;

public class CommentItemView extends LinearLayout {

    public CircleImageView avatarView;
    public TextView titleView;
    public TextView contentView;

    public CommentItemView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated with no parent, so the layout params given to addView below decide the row's
        // size.
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment_layout2, null);
        addView(view, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, 
        LinearLayout.LayoutParams.WRAP_CONTENT));
        avatarView = (CircleImageView) view.findViewById(R.id.user_image);
        titleView = (TextView) view.findViewById(R.id.title);
        contentView = (TextView) view.findViewById(R.id.content);
    }

}
