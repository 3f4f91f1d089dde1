/*
 * Checks that the dialog's LineEditText keeps at most 40 UTF-8 bytes. Each test types through an
 * input connection, as the soft keyboard does, or appends straight to the Editable. It then checks
 * the text that remains. bytes measures the limit the way the field counts it.
 */
package com.brarotec.widgets;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.brarotec.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;

/** The edit field of EditTextDialog (edittext_dialog.xml, edittext_account_et): at most 40 UTF-8 bytes. */
@RunWith(RobolectricTestRunner.class)
public class LineEditTextTest {

    private LineEditText editText;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflated with no parent, because the test needs only the field and no window.
        View dialog = LayoutInflater.from(activity).inflate(R.layout.edittext_dialog, null);
        editText = dialog.findViewById(R.id.edittext_account_et);
    }

    /** Types as the soft keyboard does, at the cursor. */
    private void type(String text) {
        // A newCursorPosition of 1 puts the cursor after the inserted text, so the next call types
        // on from there.
        editText.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
    }

    private static String repeat(String s, int times) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < times; i++) {
            builder.append(s);
        }
        return builder.toString();
    }

    private int bytes() {
        return editText.getText().toString().getBytes(StandardCharsets.UTF_8).length;
    }

    @Test
    public void chineseCountsThreeBytesEachSoThirteenFit() {
        // Twenty characters are 60 bytes. Thirteen are 39 bytes, and a fourteenth would make 42,
        // so the test expects 13.
        type(repeat("中", 20));
        assertEquals(repeat("中", 13), editText.getText().toString());
        assertEquals(39, bytes());
    }

    @Test
    public void typingInTheMiddleKeepsTheTextAndInsertsOnlyWhatFits() {
        type(repeat("中", 13));
        editText.setSelection(0);
        // The field already holds 39 bytes and the cursor is at 0. "a" brings it to 40 and "b"
        // would make 41, so only "a" goes in, in front.
        type("ab");
        assertEquals("a" + repeat("中", 13), editText.getText().toString());
    }

    @Test
    public void appendingASliceOfALongerTextKeepsWhatFits() {
        // Only characters 2 to 22 of the source are appended, which are the 20 Chinese characters,
        // and 13 of them fit.
        editText.getText().append("xy" + repeat("中", 20), 2, 22);
        assertEquals(repeat("中", 13), editText.getText().toString());
        editText.getText().clear();
        // The slice from 2 to 3 is just "中". The test expects the limit to be measured on the
        // slice and not on the whole source string.
        editText.getText().append("xy中z", 2, 3);
        assertEquals("中", editText.getText().toString());
    }
}
