/*
 * Opens PostDetailActivity for a tapped post in the circle detail list and passes the post's id as
 * "postId".
 */
package com.brarotec.activity.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CirclePostItemClickListener implements AdapterView.OnItemClickListener {

    final CircleDetailActivity activity;

    CirclePostItemClickListener(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Positions 0 and 1 are header rows, so post i sits at position i + 2. With 5 posts,
        // positions 2 to 6 are posts and 7 is the footer.
        if (position <= 1) {
            // the list's own header and the circle header open nothing
        } else if (position == activity.postList.size() + 2) {
            // the footer row opens nothing
        } else {

            Intent intent = new Intent(activity.getActivityContext(), PostDetailActivity.class);
            // position - 2 maps the row back to its postList index, so position 4 opens
            // postList.get(2).
            intent.putExtra("postId", activity.postList.get(position - 2).getId());
            activity.startActivity(intent);
        }

    }
}
