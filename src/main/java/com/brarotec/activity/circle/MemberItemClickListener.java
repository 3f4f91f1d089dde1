/*
 * Opens CircleUserActivity for the tapped member in the list of JoinCircleUserActivity, passing
 * the member's numeric id, avatar path and nickname.
 */
package com.brarotec.activity.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class MemberItemClickListener implements AdapterView.OnItemClickListener {
    final JoinCircleUserActivity activity;

    MemberItemClickListener(JoinCircleUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // skip the header and footer rows
        if (position != 0 && position != activity.members.size() + 1) {
            Intent intent = new Intent(activity.getActivityContext(), CircleUserActivity.class);
            // The list has one leading row, so position p maps to members index p - 1; with 3
            // members, positions 1 to 3 are members and 4 is the trailing row. getUid must parse
            // as an int or parseInt throws.
            intent.putExtra("userId", Integer.parseInt(activity.members.get(position - 1).getUid()));
            intent.putExtra("userImageUrl", activity.members.get(position - 1).getImgpath());
            intent.putExtra("userName", activity.members.get(position - 1).getNickname());
            activity.startActivity(intent);
        }
    }
}
