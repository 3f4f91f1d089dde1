/*
 * Clears the search box when the delete button is tapped and hides the button, giving the same
 * state the text watcher sets for empty text.
 */
package com.brarotec.activity.classroom;

import android.view.View;

class ClassSearchClearClickListener implements android.view.View.OnClickListener {
    final ClassSearchActivity activity;

    ClassSearchClearClickListener(ClassSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.searchInput.setText("");
        activity.deleteSearchButton.setVisibility(View.INVISIBLE);
    }
}
