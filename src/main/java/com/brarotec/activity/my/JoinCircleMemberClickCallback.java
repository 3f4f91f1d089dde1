/*
 * Forwards a click callback to MyJoinCircleMemberActivity, which rebuilds its list by calling
 * initAdapter.
 */
package com.brarotec.activity.my;

import com.brarotec.framework.BaseActivity;

class JoinCircleMemberClickCallback implements BaseActivity.ClickCallback {
    final MyJoinCircleMemberActivity joinActivity;

    JoinCircleMemberClickCallback(MyJoinCircleMemberActivity joinActivity) {
        this.joinActivity = joinActivity;
    }

    @Override
    public void onClick() {
        joinActivity.initAdapter();
    }
}
