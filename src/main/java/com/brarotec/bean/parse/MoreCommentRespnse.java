/*
 * Paged comment reply extending BaseResponse; commentList starts empty, and pageInfo is null until
 * set.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.CommentBean;
import com.brarotec.bean.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class MoreCommentRespnse extends BaseResponse {
    private PageInfo pageInfo;
    private List<CommentBean> commentList = new ArrayList<>();

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }
}
