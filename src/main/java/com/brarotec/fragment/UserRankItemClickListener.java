/*
 * Opens the profile screen for a tapped ranked user, passing the user's id, image path and
 * nickname as extras.
 */
package com.brarotec.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarotec.activity.circle.CircleUserActivity;

class UserRankItemClickListener implements AdapterView.OnItemClickListener {
	final UserRankFragment fragment;
	UserRankItemClickListener(UserRankFragment fragment){
		this.fragment=fragment;
	}
	
    @Override
    public void onItemClick(AdapterView<?> parent,View view,int position,long id){
    	Intent intent = new Intent(fragment.getContext(),CircleUserActivity.class);
    	// The fragment's list has no header view, so the click position indexes users directly.
    	intent.putExtra("userId", fragment.users.get(position).getId());
    	intent.putExtra("userImageUrl", fragment.users.get(position).getImgpath());
    	intent.putExtra("userName", fragment.users.get(position).getNickname());
    	fragment.startActivity(intent);
    }
};
