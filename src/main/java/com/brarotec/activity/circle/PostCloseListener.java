/*
 * Finishes CreatePostActivity when the view it is attached to is clicked, with no confirmation
 * step.
 */
package com.brarotec.activity.circle;

import android.view.View;

class PostCloseListener implements View.OnClickListener {
    final CreatePostActivity activity;

    PostCloseListener(CreatePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
