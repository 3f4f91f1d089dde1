/*
 * Opens the MoreReleaseVideo screen from MyreleaseActivity on click, passing no extras.
 */
package com.brarotec.activity.my;

import android.content.Intent;
import android.view.View;

class ReleaseMoreVideoClickListener implements View.OnClickListener {
    final MyreleaseActivity activity;

    ReleaseMoreVideoClickListener(MyreleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, MoreReleaseVideo.class);
        activity.startActivity(intent);
    }
}
