/*
 * Drives the TagGroup of the create-circle screen as the keyboard does: text goes in through the
 * input tag's input connection, and Enter and Delete arrive as key events. A listener records each
 * appended or deleted tag as a line in changes. Each test then checks the tags' texts, which tag
 * is checked, and the events reported. inputTag looks up the last child again on every call,
 * because the input tag changes when a tag is appended.
 */
package com.brarotec.widgets;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.brarotec.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** TagGroup on the create-circle screen (activity_create_circle_layout.xml, tag_group): its last tag takes the input. */
@RunWith(RobolectricTestRunner.class)
public class TagGroupTest {

    private TagGroup tagGroup;
    /**
     * Reported changes in order, such as "append 旅行" or "delete 篮球".
     */
    private final List<String> changes = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.activity_create_circle_layout);
        tagGroup = activity.findViewById(R.id.tag_group);
        // The listener is set through the field directly.
        tagGroup.tagChangeListener = new TagGroup.OnTagChangeListener() {
            @Override
            public void onAppend(TagGroup group, String tag) {
                changes.add("append " + tag);
            }

            @Override
            public void onDelete(TagGroup group, String tag) {
                changes.add("delete " + tag);
            }
        };
        // Lets work posted while the screen was built run before any test types.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TagGroup.TagView inputTag() {
        // Looked up again on each call: after Enter the earlier input becomes a finished tag, and
        // a new input tag is added at the end.
        return (TagGroup.TagView) tagGroup.getChildAt(tagGroup.getChildCount() - 1);
    }

    /** Types as the soft keyboard does, through the input tag's input connection. */
    private void type(String text) {
        inputTag().onCreateInputConnection(new EditorInfo()).commitText(text, 1);
    }

    private void press(int keyCode) {
        TagGroup.TagView input = inputTag();
        // A DOWN followed by an UP makes one full key press, as a hardware or soft key sends it.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    private List<String> tagTexts() {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tagGroup.getChildCount(); i++) {
            // Every child is cast to TagView, the input tag included; its text is "" while it is
            // empty.
            texts.add(((TagGroup.TagView) tagGroup.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void enterTurnsTheTypedTextIntoATagAndOpensANewInput() {
        type("旅行");
        // Expects the typed text to become a tag followed by a new empty input, and one onAppend.
        // Only the new input stays focusable in touch mode.
        press(KeyEvent.KEYCODE_ENTER);
        assertEquals(Arrays.asList("旅行", ""), tagTexts());
        assertEquals(Arrays.asList("append 旅行"), changes);
        assertTrue(inputTag().isFocusableInTouchMode());
        assertFalse(tagGroup.getChildAt(0).isFocusableInTouchMode());
    }

    @Test
    public void firstDeleteOnAnEmptyInputChecksTheLastTagAndTheSecondRemovesIt() {
        // setTags gives two tags plus the empty input. The first Delete only checks "篮球" and
        // reports nothing; the second removes it and reports the delete.
        tagGroup.setTags("运动", "篮球");
        press(KeyEvent.KEYCODE_DEL);
        assertEquals(Arrays.asList("运动", "篮球", ""), tagTexts());
        assertTrue(((TagGroup.TagView) tagGroup.getChildAt(1)).checked);
        assertFalse(((TagGroup.TagView) tagGroup.getChildAt(0)).checked);
        assertTrue(changes.isEmpty());
        press(KeyEvent.KEYCODE_DEL);
        assertEquals(Arrays.asList("运动", ""), tagTexts());
        assertEquals(Arrays.asList("delete 篮球"), changes);
    }

    @Test
    public void deleteWithTextInTheInputErasesTextNotTags() {
        tagGroup.setTags("运动");
        type("篮球");
        // With "篮球" in the input, Delete erases one character, "球". No tag is checked and nothing
        // is reported.
        press(KeyEvent.KEYCODE_DEL);
        assertEquals(Arrays.asList("运动", "篮"), tagTexts());
        assertFalse(((TagGroup.TagView) tagGroup.getChildAt(0)).checked);
        assertTrue(changes.isEmpty());
    }

    @Test
    public void typingAfterACheckUnchecksSoTheTagIsKept() {
        tagGroup.setTags("运动");
        // This Delete checks "运动" and the typed "a" unchecks it. The next Delete erases "a", and
        // the last one only checks the tag again, so the tag stays.
        press(KeyEvent.KEYCODE_DEL);
        type("a");
        press(KeyEvent.KEYCODE_DEL);
        press(KeyEvent.KEYCODE_DEL);
        assertEquals(Arrays.asList("运动", ""), tagTexts());
        assertTrue(((TagGroup.TagView) tagGroup.getChildAt(0)).checked);
        assertTrue(changes.isEmpty());
    }
}
