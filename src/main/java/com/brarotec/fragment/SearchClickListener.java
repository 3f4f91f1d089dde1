/*
 * Opens the circle search screen when the attached view is clicked. It passes no extras and uses
 * the fragment's activity only as the context.
 */
package com.brarotec.fragment;

import android.content.Intent;
import android.view.View;

import com.brarotec.activity.circle.SeachCircleActivty;

class SearchClickListener implements View.OnClickListener {
    final MinCircleFragment fragment;

    SearchClickListener(MinCircleFragment minCircleFragment) {
        fragment = minCircleFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), SeachCircleActivty.class);
        fragment.startActivity(intent);
    }
}
