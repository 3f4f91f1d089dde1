/*
 * Receives the next batch of comments for PostDetailActivity: the raw body is turned into a string
 * with the default charset and handed to onMoreCommentsLoaded, which does the parsing; a failed
 * request only shows a toast.
 */
package com.brarotec.activity.circle;

import com.brarotec.framework.http.RequestCallBackBase;
import com.brarotec.framework.widgets.ToastUtils;

import org.apache.http.Header;

class CommentListCallback extends RequestCallBackBase {
    final PostDetailActivity activity;

    CommentListCallback(PostDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] body) {
        activity.onMoreCommentsLoaded(new String(body));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
        ToastUtils.toastShow("评论获取失败");
    }
}
