/*
 * Turns any click on the attached view into a call to PostDetailActivity.collectPost, with no
 * check of its own.
 */
package com.brarotec.activity.circle;

import android.view.View;

class PostDetailOptionListener implements View.OnClickListener {
    final PostDetailActivity activity;

    PostDetailOptionListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.collectPost();
    }
}
