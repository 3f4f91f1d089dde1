/*
 * Paged list of circle members: a PageInfo plus the member list.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.CircleMemberListModel;
import com.brarotec.bean.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class CircleMemberListParse {
    private PageInfo pageInfo;
    /**
     * Starts as an empty ArrayList, so the getter returns an empty list rather than null when no
     * members were filled, while pageInfo stays null.
     */
    private List<CircleMemberListModel> circleMemberList = new ArrayList<>();

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public List<CircleMemberListModel> getCircleMemberList() {
        return circleMemberList;
    }
}
