/*
 * Opens CircleUserActivity for a tapped circle member, passing the member's uid, avatar path and
 * nickname as extras.
 */
package com.brarotec.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarotec.activity.circle.CircleUserActivity;

class JoinCircleMemberItemClickListener implements AdapterView.OnItemClickListener{

    private final MyJoinCircleMemberActivity activity;

    JoinCircleMemberItemClickListener(MyJoinCircleMemberActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The footer row has no member behind it
        if (position == (activity.circleMembers.size() + 1)) {
            return;
        }

        // List positions run one ahead of circleMembers, so position 1 maps to index 0.
        activity.circleMember = activity.circleMembers.get(position-1);
        Intent intent = new Intent();
        // parseInt throws NumberFormatException unless the uid is a decimal integer that fits an
        // int.
        intent.putExtra("userId", Integer.parseInt(activity.circleMember.getUid()));
        intent.putExtra("userImageUrl", activity.circleMember.getImgpath());
        intent.putExtra("userName", activity.circleMember.getNickname());
        intent.setClass(activity, CircleUserActivity.class);
        activity.startActivity(intent);


    }
}
