/*
 * Opens the circle detail screen for a tapped row, passing the id of the matching myCircleData
 * entry as the circleId extra.
 */
package com.brarotec.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarotec.activity.circle.CircleDetailActivity;

class CircleItemClickListener implements AdapterView.OnItemClickListener {
    final MinCircleFragment fragment;

    CircleItemClickListener(MinCircleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.getActivity(), CircleDetailActivity.class);
        // position is used as a direct index into myCircleData, so the rows must match that list
        // one for one.
        intent.putExtra("circleId", fragment.myCircleData.get(position).getId());
        fragment.startActivity(intent);
    }
}
