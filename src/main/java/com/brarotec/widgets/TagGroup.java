/*
 * Shows a row of tag views whose last child acts as the text input. The constructor, setTags and
 * submitTag each end by appending a fresh input TagView, so the code treats the last child as the
 * input and the child before it as the newest normal tag. submitTag turns a filled input into a
 * normal tag in place, tells the listener and adds a new empty input. Saved state keeps the texts
 * of the tags before the input and restores them through setTags.
 */
package com.brarotec.widgets;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.method.ArrowKeyMovementMethod;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 一行标签，最后一个是输入标签：回车或点空白处把输入变成新标签，输入为空时删除键先选中再删除最后一个标签。
 */
public class TagGroup extends LinearLayout {

    OnTagChangeListener tagChangeListener;

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new TagGroupClickListener(this));
        appendInputTag();
    }

    public void setTags(String... tags) {
        // removeAllViews also drops the input tag, which is added back after the new tags;
        // setTags("a", "b") leaves three children: a, b, input.
        removeAllViews();
        for (String tag : tags) {
            addView(new TagView(this, TagView.STATE_NORMAL, tag));
        }
        appendInputTag();
    }

    void appendInputTag() {
        addView(new TagView(this, TagView.STATE_INPUT, null));
    }

    void submitTag() {
        TagView inputTag = (TagView) getChildAt(getChildCount() - 1);
        // An empty input is ignored, and so is a last child that is already a normal tag.
        if (inputTag.isInputAvailable()) {
            // The same view becomes the normal tag and keeps its text; the listener reads that
            // text before a new empty input is appended behind it.
            inputTag.endInput();
            if (tagChangeListener != null)
                tagChangeListener.onAppend(this, inputTag.getText().toString());
            appendInputTag();
        }
    }

    /**
     * The tag before the input tag, or null when there is none.
     */
    TagView getLastNormalTagView() {
        return (TagView) getChildAt(getChildCount() - 2);
    }

    TagView getCheckedTag() {
        // Scans from the first child, returns the first checked tag, and returns null when none is
        // checked.
        for (int i = 0; i < getChildCount(); i++) {
            TagView tag = (TagView) getChildAt(i);
            if (tag.checked)
                return tag;
        }
        return null;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        // The input tag is left out.
        state.tags = new String[getChildCount() - 1];
        for (int i = 0; i < state.tags.length; i++) {
            state.tags[i] = ((TagView) getChildAt(i)).getText().toString();
        }
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // setTags rebuilds the normal tags and appends a new empty input.
        setTags(savedState.tags);
    }

    public interface OnTagChangeListener {
        void onAppend(TagGroup tagGroup, String tag);

        void onDelete(TagGroup tagGroup, String tag);
    }

    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new TagGroupSavedStateCreator();
        String[] tags;

        /**
         * Reads the superclass state first and then the tag array, in the order writeToParcel
         * writes them.
         */
        SavedState(Parcel source) {
            super(source);
            tags = source.createStringArray();
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeStringArray(tags);
        }
    }

    static class TagView extends TextView {
        static final int STATE_NORMAL = 1;
        static final int STATE_INPUT = 2;

        final TagGroup owner;
        boolean checked;
        /**
         * Starts as the constructor's argument and only changes, in endInput, from input to
         * normal.
         */
        private int state;

        TagView(TagGroup owner, int state, CharSequence text) {
            super(owner.getContext());
            this.owner = owner;
            this.state = state;
            // 8 dp in pixels: at density 2.0 the sides get 16 px and the top and bottom 8 px.
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            setPadding(padding, padding / 2, padding, padding / 2);
            setText(text);
            setFocusable(state == STATE_INPUT);
            setFocusableInTouchMode(state == STATE_INPUT);
            setHint(state == STATE_INPUT ? "添加标签" : null);
            setMovementMethod(state == STATE_INPUT ? ArrowKeyMovementMethod.getInstance() : null);
            setOnLongClickListener(new TagLongClickListener(this, owner, state));
            // Only the input tag gets the editor, key and text listeners; every tag gets the
            // long-click listener.
            if (state == STATE_INPUT) {
                setOnEditorActionListener(new TagEditorActionListener(this, owner));
                setOnKeyListener(new TagKeyListener(this, owner));
                addTextChangedListener(new TagTextWatcher(this, owner));
            }
            // Gives an unchecked tag its transparent background.
            setChecked(false);
        }

        /**
         * Every tag is built editable; only the input tag can take focus and so take typing.
         */
        @Override
        protected boolean getDefaultEditable() {
            return true;
        }

        boolean isInputAvailable() {
            // False for a normal tag and for an empty input.
            return state == STATE_INPUT && getText().length() > 0;
        }

        void endInput() {
            // Reverses the input-only settings from the constructor, so the tag can no longer take
            // focus or typing.
            setFocusable(false);
            setFocusableInTouchMode(false);
            setHint(null);
            setMovementMethod(null);
            state = STATE_NORMAL;
        }

        void setChecked(boolean checked) {
            this.checked = checked;
            setBackgroundColor(checked ? Color.LTGRAY : Color.TRANSPARENT);
        }
    }
}
