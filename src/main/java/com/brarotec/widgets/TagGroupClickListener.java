/*
 * Forwards any click on the view it is set on to the tag group's submitTag.
 */
package com.brarotec.widgets;

import android.view.View;

class TagGroupClickListener
        implements android.view.View.OnClickListener {

    final TagGroup tagGroup;

    TagGroupClickListener(TagGroup group) {
        super();
        tagGroup = group;
    }

    public void onClick(View view) {
        tagGroup.submitTag();
    }
}
