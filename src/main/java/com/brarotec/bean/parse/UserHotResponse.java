/*
 * Adds a userRankHot list of UserHotBean to BaseResponse, with a getter and setter for it.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.UserHotBean;

import java.util.ArrayList;
import java.util.List;

public class UserHotResponse extends BaseResponse {
    /**
     * Starts empty, so the getter returns non-null until a setter stores null.
     */
    private List<UserHotBean> userRankHot=new ArrayList<>();


    public UserHotResponse() {
    }

    public List<UserHotBean> getUserRankHot() {
        return userRankHot;
    }

    public void setUserRankHot(List<UserHotBean> userRankHot) {
        this.userRankHot = userRankHot;
    }
}
