/*
 * Forwards every click on the view it is attached to to the activity's onEditorClick handler,
 * ignoring which view was clicked.
 */
package com.brarotec.activity.circle;

import android.view.View;

class ActivityActionListener implements View.OnClickListener{

    final AbsActivity activity;

    ActivityActionListener(AbsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onEditorClick();
    }
}
