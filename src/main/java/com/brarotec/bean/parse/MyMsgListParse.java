/*
 * Paged message list of MyMsgListModel rows; the list starts empty and pageInfo null.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.MyMsgListModel;
import com.brarotec.bean.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class MyMsgListParse {
    private PageInfo pageInfo;
    private List<MyMsgListModel> myMsgList = new ArrayList<>();

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public List<MyMsgListModel> getMyMsgList() {
        return myMsgList;
    }
}
