/*
 * Receives the text typed into the report dialog and sends it as the report through the owning
 * listener's PostDetailActivity.
 */
package com.brarotec.activity.circle;

import com.brarotec.R;
import com.brarotec.widgets.InputDialogFragment;

class ReportDialogCallback implements InputDialogFragment.InputListener {

    final ReportClickListener owner;

    ReportDialogCallback(ReportClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onInput(String text) {
        // fall back to the default report text when nothing was entered
        if (text.equals("")) {
            // Only an exactly empty string is replaced; whitespace-only input is sent as is, and a
            // null text would throw on equals.
            text = owner.activity.getActivityContext().getResources().getString(R.string.report_hint);
        }
        owner.activity.reportPost(text);
    }
}
