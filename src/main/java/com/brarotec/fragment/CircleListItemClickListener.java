/*
 * Opens the circle detail screen for a tapped recommended circle, mapping list rows onto
 * recommendData entries.
 */
package com.brarotec.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarotec.activity.circle.CircleDetailActivity;

class CircleListItemClickListener implements AdapterView.OnItemClickListener {

    final MinCircleFragment fragment;

    CircleListItemClickListener(MinCircleFragment minCircleFragment) {
        fragment = minCircleFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // rows 1 and size + 2 hold no circle; circles start at row 2
        if (position != 1 && position != fragment.recommendData.size() + 2) {
            Intent intent = new Intent(fragment.getActivity(), CircleDetailActivity.class);
            // Row 2 maps to index 0. With 3 circles, rows 2, 3 and 4 map to indexes 0 to 2, and
            // row 5 (size + 2) is skipped above.
            intent.putExtra("circleId", fragment.recommendData.get(position - 2).getId());
            fragment.startActivity(intent);
        }
    }
}
