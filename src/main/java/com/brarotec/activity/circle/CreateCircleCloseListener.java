/*
 * Finishes CreateCircleActivity when the view it is attached to is clicked, with no confirmation
 * step.
 */
package com.brarotec.activity.circle;

import android.view.View;

class CreateCircleCloseListener implements View.OnClickListener {

    final CreateCircleActivity activity;

    CreateCircleCloseListener(CreateCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
