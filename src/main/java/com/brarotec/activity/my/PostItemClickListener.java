/*
 * Opens PostDetailActivity for the tapped post, passing its id as "postId", and stores the chosen
 * model in the activity's postOfMeModel.
 */
package com.brarotec.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarotec.activity.circle.PostDetailActivity;
import com.brarotec.framework.log.L;

class PostItemClickListener implements AdapterView.OnItemClickListener {
    final MyreleaseActivity activity;

    PostItemClickListener(MyreleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Positions are offset by two from postList indexes: position 2 maps to entry 0, and
        // positions 1 and size+2 are skipped, so with 3 posts taps at 1 and 5 do nothing.
        if (position != 1 && position != activity.postList.size() + 2) {
            L.s("release--position" + activity.postList.size() + "----" + position);
            activity.postOfMeModel = activity.postList.get(position - 2);
            Intent intent = new Intent();
            intent.putExtra("postId", activity.postOfMeModel.getId());
            intent.setClass(activity, PostDetailActivity.class);
            activity.startActivity(intent);
        }
    }
}
