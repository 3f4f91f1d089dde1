/*
 * Reads the comment box on click, trims it and stores it in the activity's commentText.
 * Whitespace-only input counts as empty and only toasts; otherwise the text is sent and the box
 * cleared.
 */
package com.brarotec.activity.circle;

import android.view.View;

import com.brarotec.framework.widgets.ToastUtils;

class CommentSendListener implements View.OnClickListener {

    final PostDetailActivity activity;

    CommentSendListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.commentText = activity.commentEdit.getText().toString().trim();
        if ("".equals(activity.commentText)) {
            ToastUtils.toastShow("写点什么吧");
        } else {
            activity.sendComment(activity.commentText);
            activity.commentEdit.setText("");
        }
    }
}
