/*
 * Starts the report flow from PostDetailActivity: only when verifLogin returns true does an input
 * dialog open, and its text goes through ReportDialogCallback to reportPost.
 */
package com.brarotec.activity.circle;

import android.view.View;

import com.brarotec.widgets.InputDialogFragment;

class ReportClickListener implements View.OnClickListener {

    final PostDetailActivity activity;

    ReportClickListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.verifLogin()) {
            return;
        }
        InputDialogFragment dialogFragment = new InputDialogFragment();
        dialogFragment.setListener(new ReportDialogCallback(this));
        dialogFragment.show(activity.getFragmentManager(), "");
    }
}
