/*
 * Empties the search box and hides its clear button.
 */
package com.brarotec.activity.circle;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener{
    final SeachCircleActivty activity;

    ClearSearchClickListener(SeachCircleActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText("");
        // INVISIBLE keeps the button's space, so the search bar layout does not shift.
        activity.clearButton.setVisibility(View.INVISIBLE);
    }
}
