/*
 * Shows the search box's delete button whenever the box holds text and hides it when the box is
 * empty. Only onTextChanged acts; the other two callbacks are empty.
 */
package com.brarotec.activity.classroom;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ClassSearchTextWatcher implements TextWatcher {
    final ClassSearchActivity activity;

    ClassSearchTextWatcher(ClassSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * s is the whole current text, so its length reflects the box after the edit, including a
     * clear made by the delete listener.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE keeps the button's layout space, so the row does not shift as text appears.
        if (s.length() > 0)
            activity.deleteSearchButton.setVisibility(View.VISIBLE);
        else
            activity.deleteSearchButton.setVisibility(View.INVISIBLE);
    }
}
