/*
 * Paged hot-list reply extending BaseResponse; hotList starts empty, while pageInfo stays null
 * until set.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.HotListBean;
import com.brarotec.bean.PageInfo;

import java.util.ArrayList;
import java.util.List;

public class HotestResponse extends BaseResponse {
    private PageInfo pageInfo;
    private List<HotListBean> hotList = new ArrayList<>();

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public List<HotListBean> getHotList() {
        return hotList;
    }
}
