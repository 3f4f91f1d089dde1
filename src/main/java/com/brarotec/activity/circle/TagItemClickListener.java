/*
 * Item click handler for the tag list that hands the chosen category back to the screen that
 * started TagActivity and then closes it.
 */
package com.brarotec.activity.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped category to the caller under RESULT_CATEGORY and the "result" extra.
 */
class TagItemClickListener implements AdapterView.OnItemClickListener {
    final TagActivity activity;

    TagItemClickListener(TagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes activity.categories directly, so the shown list must be backed by that
        // same list in the same order.
        intent.putExtra("result", activity.categories.get(position));
        activity.setResult(CreateCircleActivity.RESULT_CATEGORY, intent);
        // finish() runs after setResult, so the result code and intent set here are what the
        // caller receives.
        activity.finish();
    }
}
