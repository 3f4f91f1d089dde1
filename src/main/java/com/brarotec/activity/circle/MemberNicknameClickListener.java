/*
 * Opens a circle member's profile when the member's nickname is tapped. It hands the uid, image
 * path and nickname to the detail activity.
 */
package com.brarotec.activity.circle;

import android.view.View;

import com.brarotec.bean.CircleMember;

class MemberNicknameClickListener implements View.OnClickListener {
    final CircleDetailActivity activity;
    final CircleMember member;

    MemberNicknameClickListener(CircleDetailActivity circleDetailActivity, CircleMember cm) {
        this.activity = circleDetailActivity;
        this.member = cm;
    }

    @Override
    public void onClick(View v) {
        // Integer.parseInt turns the stored uid into the int the profile call takes, and it throws
        // on non-numeric text.
        activity.openUserProfile(Integer.parseInt(member.getUid()),member.getImgpath(),member.getNickname());
    }
}
