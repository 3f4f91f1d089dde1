/*
 * Opens a circle member's profile when the member's profile view is tapped. It gives the uid,
 * image path and nickname to the detail screen.
 */
package com.brarotec.activity.circle;

import android.view.View;

import com.brarotec.bean.CircleMember;

class MemberProfileClickListener implements View.OnClickListener {
    final CircleDetailActivity activity;
    final CircleMember member;

    MemberProfileClickListener(CircleDetailActivity circleDetailActivity, CircleMember cm) {
        this.activity = circleDetailActivity;
        this.member = cm;
    }

    @Override
    public void onClick(View v) {
        // The uid is parsed from a string here, so a malformed uid throws NumberFormatException
        // before openUserProfile is called.
        activity.openUserProfile(Integer.parseInt(member.getUid()),member.getImgpath(),member.getNickname());
    }
}
