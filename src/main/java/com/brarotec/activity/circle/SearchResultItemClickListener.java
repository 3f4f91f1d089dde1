/*
 * Opens CircleDetailActivity for a tapped search result and passes the circle's id as "circleId".
 */
package com.brarotec.activity.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final SeachCircleActivty activity;

    SearchResultItemClickListener(SeachCircleActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // One header row sits above the results, so result i is at position i + 1. With 3 circles,
        // positions 1 to 3 open circles 0 to 2, and 4 is the footer.
        if (position == activity.circles.size() + 1){
            // the footer row opens nothing
        }else {
            Intent intent = new Intent(activity, CircleDetailActivity.class);
            // position - 1 turns the list row back into the circles index.
            intent.putExtra("circleId", activity.circles.get(position - 1).getId());
            activity.startActivity(intent);
        }
    }
}
