package com.brarotec.widgets;

import android.view.KeyEvent;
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

    public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent) {
        boolean handled = false;
        // Handles only Enter (keycode 66, KEYCODE_ENTER) on ACTION_DOWN (0) with action id
        // IME_NULL (0). It reports handled even when no input is available.
        if (actionId == 0 && keyevent != null && keyevent.getKeyCode() == 66 && keyevent.getAction() == 0) {
            handled = true;
            if (tagView.isInputAvailable()) {
                tagView.endInput();
                // The listener gets the finished tag text before appendInputTag adds the next
                // input tag.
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
