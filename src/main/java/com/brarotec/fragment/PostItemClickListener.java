/*
 * Opens the post detail screen for a tapped row, passing the id of the matching noteData entry as
 * the postId extra.
 */
package com.brarotec.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarotec.activity.circle.PostDetailActivity;

class PostItemClickListener implements AdapterView.OnItemClickListener {
    final MinCircleFragment fragment;

    PostItemClickListener(MinCircleFragment minCircleFragment) {
        fragment = minCircleFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), PostDetailActivity.class);
        // position is used as a direct index into noteData, so the rows must match that list one
        // for one.
        intent.putExtra("postId", fragment.noteData.get(position).getId());
        fragment.startActivity(intent);
    }
}
