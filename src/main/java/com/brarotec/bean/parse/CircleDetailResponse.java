/*
 * Carries one circle's detail: a CircleDetailInfo, member and post lists, the isJoin and isSign
 * flags, a result code, a success flag and a user id, each with a getter and setter. It does not
 * extend BaseResponse, so code and success are declared here.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.CircleDetailInfo;
import com.brarotec.bean.CircleMember;
import com.brarotec.bean.PostInCircle;

import java.util.ArrayList;
import java.util.List;

public class CircleDetailResponse {
    private CircleDetailInfo circleDetailInfo;
    /**
     * Both lists start empty, so their getters return non-null unless a setter stores null.
     */
    private List<CircleMember> circleMemberList=new ArrayList<>();
    private List<PostInCircle> postInCircleList=new ArrayList<>();
    /**
     * The field keeps the name isJoin while its accessors are isIsJoin and setIsJoin; isSign
     * follows the same pattern, so renaming either field breaks the match between field and
     * accessor names.
     */
    private boolean isJoin;
    private boolean isSign;
    private String code;
    private boolean success;
    /**
     * Plain string copied in and out as given; nothing here checks or derives it.
     */
    private String userId;
    public CircleDetailResponse() {
    }

    public CircleDetailInfo getCircleDetailInfo() {
        return circleDetailInfo;
    }

    public void setCircleDetailInfo(CircleDetailInfo circleDetailInfo) {
        this.circleDetailInfo = circleDetailInfo;
    }

    public List<CircleMember> getCircleMemberList() {
        return circleMemberList;
    }

    public void setCircleMemberList(List<CircleMember> circleMemberList) {
        this.circleMemberList = circleMemberList;
    }

    public List<PostInCircle> getPostInCircleList() {
        return postInCircleList;
    }

    public void setPostInCircleList(List<PostInCircle> postInCircleList) {
        this.postInCircleList = postInCircleList;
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

    public boolean isIsJoin() {
        return isJoin;
    }

    public void setIsJoin(boolean join) {
        isJoin = join;
    }

    public boolean isIsSign() {
        return isSign;
    }

    public void setIsSign(boolean sign) {
        isSign = sign;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
