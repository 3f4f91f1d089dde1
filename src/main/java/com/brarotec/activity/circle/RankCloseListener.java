/*
 * Finishes RankActivity when the view it is attached to is clicked.
 */
package com.brarotec.activity.circle;

import android.view.View;

class RankCloseListener implements View.OnClickListener {

    final RankActivity activity;

    RankCloseListener(RankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
