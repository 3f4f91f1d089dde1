/*
 * Click handler that passes the submit tap straight to CreateCircleActivity.submit.
 */
package com.brarotec.activity.circle;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final CreateCircleActivity activity;

    SubmitClickListener(CreateCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }
}
