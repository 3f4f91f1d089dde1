/*
 * Opens a circle member's profile when the member's avatar is tapped. It passes the member's uid,
 * image path and nickname to the detail activity.
 */
package com.brarotec.activity.circle;

import android.view.View;

import com.brarotec.bean.CircleMember;

class MemberAvatarClickListener implements View.OnClickListener{
    
    final CircleDetailActivity activity;
    final CircleMember member;

    MemberAvatarClickListener(CircleDetailActivity activity, CircleMember member) {
        this.activity = activity;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        // The uid is held as a string and parsed here, so a non-numeric uid throws
        // NumberFormatException and no profile opens.
        activity.openUserProfile(Integer.parseInt(member.getUid()),member.getImgpath(),member.getNickname());
    }
}
