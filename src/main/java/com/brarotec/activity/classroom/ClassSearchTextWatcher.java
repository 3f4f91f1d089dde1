package com.brarotec.activity.classroom;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the clear button only while the search box holds text.
 */
class ClassSearchTextWatcher implements TextWatcher {
    final ClassSearchActivity activity;

    ClassSearchTextWatcher(ClassSearchActivity classsearchactivity) {
        activity = classsearchactivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // 0 is View.VISIBLE and 4 is View.INVISIBLE. INVISIBLE keeps the button's layout space, so
        // the row does not shift as text appears.
        if (charsequence.length() > 0)
            activity.deleteSearchButton.setVisibility(0);
        else
            activity.deleteSearchButton.setVisibility(4);
    }
}
