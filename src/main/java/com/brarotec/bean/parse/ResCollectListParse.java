/*
 * Paged collected-video reply with its own code and success fields; videoList starts empty and
 * pageInfo null.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.PageInfo;
import com.brarotec.bean.ResCollectListModel;

import java.util.ArrayList;
import java.util.List;

public class ResCollectListParse {
    private String code;
    private boolean success;
    private PageInfo pageInfo;
    private List<ResCollectListModel> videoList = new ArrayList<>();

    public String getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public List<ResCollectListModel> getVideoList() {
        return videoList;
    }
}
