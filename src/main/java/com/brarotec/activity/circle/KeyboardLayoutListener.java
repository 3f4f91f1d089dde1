/*
 * Infers the soft keyboard's state on each global layout by comparing the root view's height with
 * the bottom of the visible window frame. It keeps the emoticon panel and the activity's flags in
 * line with that state.
 */
package com.brarotec.activity.circle;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CircleVideoDetailActivity activity;
    final View contentView;

    KeyboardLayoutListener(CircleVideoDetailActivity activity, View contentView) {
        this.activity = activity;
        this.contentView = contentView;
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        //r will be populated with the coordinates of your view that area still visible.
        contentView.getWindowVisibleDisplayFrame(r);
        // For a 1920-pixel root with a visible bottom of 1100, heightDiff is 820, which counts as
        // the keyboard being up, so the emoticon panel is hidden.
        int heightDiff = contentView.getRootView().getHeight() - r.bottom;
        if (heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
            activity. emoticonLayout.setVisibility(View.GONE);
            activity.isEmoticonShown = false;
            activity.isKeyboardShown = true;
        } else if (0 == heightDiff && true == activity.isSending) {
            activity.emoticonLayout.setVisibility(View.VISIBLE);
            activity.isEmoticonShown = true;
            activity.isSending = false;
        } else {
            activity.isKeyboardShown = false;
            activity.isSending = false;
        }


    }

}
