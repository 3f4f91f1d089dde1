/*
 * Handles the Enter key in a tag group's input tag. When the input has text to submit, it ends
 * editing, tells the group's change listener about the new tag and appends a fresh input tag.
 */
package com.brarotec.widgets;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class TagEditorActionListener
        implements TextView.OnEditorActionListener {

    final TagGroup.TagView tagView;
    final TagGroup tagGroup;

    TagEditorActionListener(TagGroup.TagView view, TagGroup group) {
        super();
        tagView = view;
        tagGroup = group;
    }

    public boolean onEditorAction(TextView textview, int actionId, KeyEvent event) {
        boolean handled = false;
        // Handles only Enter on ACTION_DOWN with action id IME_NULL. It reports handled even when
        // no input is available.
        if (actionId == EditorInfo.IME_NULL && event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            handled = true;
            // The listener reads this tag's text before appendInputTag adds the next input tag.
            if (tagView.isInputAvailable()) {
                tagView.endInput();
                if (tagView.owner.tagChangeListener != null)
                    tagView.owner.tagChangeListener.onAppend(tagView.owner, tagView.getText().toString());
                tagView.owner.appendInputTag();
            }
        } else {
            return handled;
        }
        return handled;
    }
}
