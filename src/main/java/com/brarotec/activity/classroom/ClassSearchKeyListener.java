/*
 * Starts a search when Enter is pressed in the search box. The keyboard is hidden first; then an
 * empty trimmed query shows a toast, and any other text calls setupAdapter.
 */
package com.brarotec.activity.classroom;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.brarotec.framework.widgets.ToastUtils;

class ClassSearchKeyListener implements android.view.View.OnKeyListener {
    final ClassSearchActivity activity;

    ClassSearchKeyListener(ClassSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Enter hides the soft keyboard, then searches only if the trimmed input is not empty.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            if (activity.searchInput.getText().toString().trim().equals("") || activity.searchInput.getText().toString().trim() == null)
                ToastUtils.toastShow("\u8F93\u5165\u6846\u4E3A\u7A7A\uFF0C\u8BF7\u8F93\u5165");
            else
                activity.setupAdapter();
        }
        // Returning false leaves the event unconsumed, so the search field still handles the key
        // itself.
        return false;
    }
}
