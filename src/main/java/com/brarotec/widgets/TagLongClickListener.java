package com.brarotec.widgets;

import android.view.View;

class TagLongClickListener
        implements android.view.View.OnLongClickListener {

    final TagGroup.TagView tagView;
    final TagGroup tagGroup;
    final int state;

    TagLongClickListener(TagGroup.TagView view, TagGroup group, int state) {
        super();
        tagView = view;
        tagGroup = group;
        this.state = state;
    }

    /**
     * Returns false only for the input tag, leaving that long click unconsumed.
     */
    public boolean onLongClick(View view) {
        return state != TagGroup.TagView.STATE_INPUT;
    }
}
