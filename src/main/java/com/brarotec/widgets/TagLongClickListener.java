package com.brarotec.widgets;

import android.view.View;

class TagLongClickListener
        implements android.view.View.OnLongClickListener {

    final TagGroup.TagView tagView;
    final TagGroup tagGroup;
    final int position;

    TagLongClickListener(TagGroup.TagView view, TagGroup group, int state) {
        super();
        tagView = view;
        tagGroup = group;
        position = state;
    }

    /**
     * Returns false only when position is 2, leaving that long click unconsumed.
     */
    public boolean onLongClick(View view) {
        return position != 2;
    }
}
