/*
 * Opens a new CircleChooserDialog on each click, shown through the activity's framework
 * FragmentManager under the tag "circle".
 */
package com.brarotec.activity.circle;

import android.view.View;

import com.brarotec.widgets.CircleChooserDialog;

class ShowCircleDialogClickListener implements View.OnClickListener {
    final CreateCircleActivity activity;

    ShowCircleDialogClickListener(CreateCircleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CircleChooserDialog dialog = new CircleChooserDialog();
        dialog.show(activity.getFragmentManager(), "circle");

    }
}
