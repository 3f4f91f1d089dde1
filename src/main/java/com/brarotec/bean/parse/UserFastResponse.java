/*
 * Adds a userRankRise list of UserHotBean to BaseResponse, with a getter and setter for it.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.UserHotBean;

import java.util.ArrayList;
import java.util.List;

public class UserFastResponse extends BaseResponse {
    /**
     * Starts empty, so the getter returns non-null until a setter stores null.
     */
    private List<UserHotBean> userRankRise=new ArrayList<>();


    public UserFastResponse() {
    }

    public List<UserHotBean> getUserRankRise() {
        return userRankRise;
    }

    public void setUserRankRise(List<UserHotBean> userRankRise) {
        this.userRankRise = userRankRise;
    }
}
