/*
 * Turns the delete key in an empty input tag into tag removal for the tag group, reporting each
 * removal to the group's change listener.
 */
package com.brarotec.widgets;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

class TagKeyListener
        implements android.view.View.OnKeyListener {

    final TagGroup.TagView tagView;
    final TagGroup tagGroup;

    TagKeyListener(TagGroup.TagView view, TagGroup group) {
        super();
        tagView = view;
        tagGroup = group;
    }

    public boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Delete pressed down while the input is empty. The first press checks the last normal
        // tag, and a second press removes it.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && TextUtils.isEmpty(tagView.getText().toString())) {
            TagGroup.TagView lastTag = tagView.owner.getLastNormalTagView();
            // With no normal tags left, nothing happens and the key is not consumed.
            if (lastTag != null) {
                if (lastTag.checked) {
                    tagView.owner.removeView(lastTag);
                    if (tagView.owner.tagChangeListener != null)
                        tagView.owner.tagChangeListener.onDelete(tagView.owner, lastTag.getText().toString());
                    handled = true;
                } else {
                    // Clears the previously checked tag before checking the last one, so the next
                    // delete finds the last tag checked and removes it.
                    TagGroup.TagView checkedTag = tagView.owner.getCheckedTag();
                    if (checkedTag != null)
                        checkedTag.setChecked(false);
                    lastTag.setChecked(true);
                    handled = true;
                }
            }
        }
        // False when the input has text or another key was pressed, so the editor still deletes
        // characters normally.
        return handled;
    }

}
