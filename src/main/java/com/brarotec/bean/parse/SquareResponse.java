/*
 * Square reply extending BaseResponse with paging, banner entries and resource entries; both lists
 * start empty and share one PageInfo.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.PageInfo;
import com.brarotec.bean.ResBean;
import com.brarotec.bean.SquareBannderBean;

import java.util.ArrayList;
import java.util.List;

public class SquareResponse extends BaseResponse {
    private PageInfo pageInfo;
    private List<SquareBannderBean> bannerList = new ArrayList<>();
    private List<ResBean> resList = new ArrayList<>();

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public List<SquareBannderBean> getBannerList() {
        return bannerList;
    }

    public List<ResBean> getResList() {
        return resList;
    }
}
