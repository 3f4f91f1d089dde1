/*
 * Watches the input tag's text and, before any change, unchecks whichever tag is checked. Typing
 * therefore cancels a deletion that TagKeyListener set up by checking the last tag.
 */
package com.brarotec.widgets;

import android.text.Editable;
import android.text.TextWatcher;

class TagTextWatcher
        implements TextWatcher {

    final TagGroup.TagView tagView;
    final TagGroup tagGroup;

    TagTextWatcher(TagGroup.TagView view, TagGroup group) {
        super();
        tagView = view;
        tagGroup = group;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        TagGroup.TagView checkedTag = tagView.owner.getCheckedTag();
        if (checkedTag != null)
            checkedTag.setChecked(false);
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
