/*
 * Click handler that closes the video detail screen by finishing its activity.
 */
package com.brarotec.activity.circle;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final CircleVideoDetailActivity activity;

    CloseClickListener(CircleVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
