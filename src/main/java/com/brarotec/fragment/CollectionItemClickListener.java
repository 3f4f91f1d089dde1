/*
 * Click handler for CollectionFragment's post list: it records the tapped post on the fragment and
 * opens PostDetailActivity with that post's id.
 */
package com.brarotec.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarotec.activity.circle.PostDetailActivity;

class CollectionItemClickListener implements AdapterView.OnItemClickListener {
	final CollectionFragment fragment;
	CollectionItemClickListener(CollectionFragment fragment){
		this.fragment=fragment;
	}	
	@Override
	public void onItemClick (AdapterView<?> parent, View v, int position, long id){
		// positions are shifted by one for the list header; the footer is ignored
		if (position != fragment.postList.size() + 1) {
			// With three posts, positions 1 to 3 map to indices 0 to 2 and position 4, the footer,
			// is skipped; the chosen post is kept in fragment.currentPost.
			fragment.currentPost = fragment.postList.get(position - 1);
			Intent intent = new Intent();
			// The id travels as the "postId" extra, so the detail screen must read the same key.
			intent.putExtra("postId", fragment.currentPost.getPostId());
			intent.setClass(fragment.getActivity(), PostDetailActivity.class);
			fragment.startActivity(intent);
		}
	}
	
};
