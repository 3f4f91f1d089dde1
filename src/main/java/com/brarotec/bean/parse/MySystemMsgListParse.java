/*
 * Paged system-message list; mySystemMsgList starts empty, and pageInfo is null until set.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.MySystemMsgListModel;
import com.brarotec.bean.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class MySystemMsgListParse {
    private PageInfo pageInfo;
    private List<MySystemMsgListModel> mySystemMsgList = new ArrayList<>();

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public List<MySystemMsgListModel> getMySystemMsgList() {
        return mySystemMsgList;
    }
}
