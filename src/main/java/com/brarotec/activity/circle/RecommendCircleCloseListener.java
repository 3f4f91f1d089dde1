/*
 * Finishes RecommendCircleListActivity when the view it is attached to is clicked, with no
 * confirmation step.
 */
package com.brarotec.activity.circle;

import android.view.View;

class RecommendCircleCloseListener implements View.OnClickListener {

    final RecommendCircleListActivity activity;

    RecommendCircleCloseListener(RecommendCircleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
