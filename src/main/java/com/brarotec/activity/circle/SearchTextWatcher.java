/*
 * Shows the search box's clear button while the text is not empty and hides it when the text is
 * empty.
 */
package com.brarotec.activity.circle;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final SeachCircleActivty activity;

    SearchTextWatcher(SeachCircleActivty activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // This runs on every edit, including when ClearSearchClickListener empties the box.
        if (s.length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space in the layout.
            activity.clearButton.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
