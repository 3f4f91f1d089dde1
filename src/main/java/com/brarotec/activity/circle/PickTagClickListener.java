/*
 * Opens TagActivity for a result, so its reply is delivered back to CreateCircleActivity under
 * request code 1.
 */
package com.brarotec.activity.circle;

import android.content.Intent;
import android.view.View;

class PickTagClickListener implements View.OnClickListener {
    final CreateCircleActivity activity;

    PickTagClickListener(CreateCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, TagActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
