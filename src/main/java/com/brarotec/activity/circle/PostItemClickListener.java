/*
 * Turns a click on the post list into the detail screen of that post, sent as the postId extra.
 */
package com.brarotec.activity.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class PostItemClickListener implements AdapterView.OnItemClickListener {
	
	final CircleUserActivity activity;
	
	PostItemClickListener(CircleUserActivity activity) {
		this.activity= activity;
	}
		
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions 1 and posts.size()+2 are skipped. Other positions are offset by two into
		// posts, so position 2 opens posts[0] and position 4 opens posts[2].
		if(position==1||position==activity.posts.size() + 2){
			return;
		}
		Intent intent = new Intent(activity.getActivityContext(), PostDetailActivity.class);
		intent.putExtra("postId", activity.posts.get(position - 2).getId());
		activity.startActivity(intent);
	}
}
