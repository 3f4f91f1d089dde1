/*
 * Post detail reply extending BaseResponse: one PostDetailBean, null until set, and a comment list
 * that starts empty.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.CommentBean;
import com.brarotec.bean.PostDetailBean;

import java.util.ArrayList;
import java.util.List;

public class PostDetailResponse extends BaseResponse {
    private PostDetailBean postDetail;
    private List<CommentBean> commentList = new ArrayList<>();

    public PostDetailBean getPostDetail() {
        return postDetail;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }
}
