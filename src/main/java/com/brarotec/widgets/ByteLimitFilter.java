/*
 * Trims text being typed or pasted into a LineEditText so that the whole content, encoded with the
 * editor's encoding, stays within its maxBytes limit.
 */
package com.brarotec.widgets;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.io.UnsupportedEncodingException;

/**
 * 对Edittext输入躲到长度进行限制
 */

class ByteLimitFilter implements InputFilter {
    final LineEditText editText;

    ByteLimitFilter(LineEditText editText) {
        this.editText = editText;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence out = source.subSequence(start, end);
        try {
            boolean tooLong = true;
            // Each pass rebuilds the would-be text and drops one trailing source character until
            // it fits. For example, with 8 bytes already present, maxBytes 10 and three one-byte
            // characters typed, one character is dropped and two are kept.
            do {
                SpannableStringBuilder builder = new SpannableStringBuilder(dest).replace(dstart, dend, source.subSequence(start, end));
                tooLong = builder.toString().getBytes(editText.encoding).length > editText.maxBytes;

                if (tooLong) {
                    end -= 1;
                    out = source.subSequence(start, end);
                }
            } while (tooLong);

        } catch (UnsupportedEncodingException e) {
            // An unknown encoding name makes this literal text the inserted value.
            out = "Exception";
        }
        return out;
    }
}
