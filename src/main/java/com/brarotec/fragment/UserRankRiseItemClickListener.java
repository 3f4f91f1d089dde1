/*
 * Opens CircleUserActivity for the tapped ranking row. It passes that user's id, avatar path and
 * nickname as the extras userId, userImageUrl and userName.
 */
package com.brarotec.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarotec.activity.circle.CircleUserActivity;

class UserRankRiseItemClickListener implements AdapterView.OnItemClickListener {
    final UserRankRiseFragment rankFragment;

    UserRankRiseItemClickListener(UserRankRiseFragment userRankFragment) {
        rankFragment = userRankFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(rankFragment.getContext(), CircleUserActivity.class);

        // position is used directly as an index into rankList, with no offset, matching the rows
        // the adapter was built from.
        intent.putExtra("userId", rankFragment.rankList.get(position).getId());
        intent.putExtra("userImageUrl", rankFragment.rankList.get(position).getImgpath());
        intent.putExtra("userName", rankFragment.rankList.get(position).getNickname());

        rankFragment.startActivity(intent);
    }
}
