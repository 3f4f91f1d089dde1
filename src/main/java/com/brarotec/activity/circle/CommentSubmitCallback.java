/*
 * Handles the comment submission request from PostDetailActivity: when the request starts it hides
 * the soft keyboard tied to the send button, a success passes the body string to onCommentSent,
 * and a failure only toasts.
 */
package com.brarotec.activity.circle;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

class CommentSubmitCallback extends RequestCallBackBase {

    final PostDetailActivity activity;

    CommentSubmitCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Runs the base class start behaviour before hiding the keyboard.
        super.onStart();
        activity.hideInputMethod(activity.sendButton);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        activity.onCommentSent(new String(body));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        ToastUtils.toastShow("评论失败");
    }
}
