/*
 * Holds one page of circle results: a code, a success flag, a PagerInfo stored under the key
 * pageInfo and a circle list, with accessors and a toString that prints all four fields.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.CircleItemListBean;
import com.brarotec.bean.PagerInfo;

import java.util.ArrayList;
import java.util.List;

public class LoadMoreResponse {
    private String code;
    private boolean success;
    private PagerInfo pageInfo;
    /**
     * Starts as an empty list, so getCircleList returns non-null until a setter stores null.
     */
    private List<CircleItemListBean> circleList=new ArrayList<>();
    public LoadMoreResponse() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public PagerInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PagerInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public List<CircleItemListBean> getCircleList() {
        return circleList;
    }

    public void setCircleList(List<CircleItemListBean> circleList) {
        this.circleList = circleList;
    }
    @Override
    public String toString() {
        // String concatenation calls toString on pageInfo and circleList; a null pageInfo prints
        // as null rather than throwing.
        return "LoadMoreResponse{" +
                "code='" + code + '\'' +
                ", success=" + success +
                ", pageInfo=" + pageInfo +
                ", circleList=" + circleList +
                '}';
    }
}
