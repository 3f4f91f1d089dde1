/*
 * Toggles the emoticon panel from one button. It works together with KeyboardLayoutListener
 * through the activity's isEmoticonShown, isKeyboardShown and isSending flags.
 */
package com.brarotec.activity.circle;

import android.view.View;

class InputToggleClickListener implements View.OnClickListener {
    final CircleVideoDetailActivity activity;

    InputToggleClickListener(CircleVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (false == activity.isEmoticonShown && false == activity.isKeyboardShown) {

            activity.emoticonLayout.setVisibility(View.VISIBLE);
            activity.isEmoticonShown = true;
        } else if (false == activity.isEmoticonShown && true == activity.isKeyboardShown) {
            activity.inputMethodManager.hideSoftInputFromWindow(
                    activity.parentView.getWindowToken(),
                    0);
            activity.isSending = true;
        } else {
            activity.emoticonLayout.setVisibility(View.GONE);
            activity.isEmoticonShown = false;
        }
    }
}
