/*
 * Closes the owning activity by calling finish whenever the view it is attached to is clicked.
 */
package com.brarotec.activity.circle;

import android.view.View;

class ActivityCloseListener implements View.OnClickListener{

    final AbsActivity activity;

    ActivityCloseListener(AbsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
