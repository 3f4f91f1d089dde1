/*
 * Opens CircleDetailActivity from the activity's context whenever any row in the list of
 * RecommendCircleListActivity is tapped, using a plain intent with no extras.
 */
package com.brarotec.activity.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RecommendCircleItemClickListener implements AdapterView.OnItemClickListener {

    final RecommendCircleListActivity activity;

    RecommendCircleItemClickListener(RecommendCircleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(activity.context, CircleDetailActivity.class);
        activity.startActivity(intent);
    }
}
