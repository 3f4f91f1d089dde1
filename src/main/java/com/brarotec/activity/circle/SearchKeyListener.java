/*
 * Runs the circle search when Enter is pressed in the search box, and hides the soft keyboard
 * first.
 */
package com.brarotec.activity.circle;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchKeyListener implements View.OnKeyListener {
    final SeachCircleActivty activity;

    SearchKeyListener(SeachCircleActivty activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter sends a down and an up event; the search runs once, on the down.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The keyboard is hidden using the window token of the currently focused view.
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus()
                            .getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

            // search() runs after the keyboard is dismissed.
            activity.search();
        }
        // Returning false leaves the event unconsumed, so the view's own key handling still runs
        // for every key, including Enter.
        return false;
    }
}
