/*
 * Supplies inline images for Html text by picking a preloaded bitmap from the activity's
 * emoticonBitmaps array.
 */
package com.brarotec.activity.circle;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

import java.util.StringTokenizer;

class HtmlImageGetter implements Html.ImageGetter {
    final CircleVideoDetailActivity activity;
    final String source;

    HtmlImageGetter(CircleVideoDetailActivity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public Drawable getDrawable(String source) {
        // The index is the 1-based text before the first '.' of the source string held since
        // construction. For example, "3.png" gives the token "3" and array slot 2. A token that is
        // not a number throws NumberFormatException.
        StringTokenizer tokenizer = new StringTokenizer(this.source, ".");
        BitmapDrawable drawable = new BitmapDrawable(activity.getResources(),
                activity.emoticonBitmaps[Integer.parseInt(tokenizer.nextToken()) - 1]);
        // The bounds are 1.5 times the intrinsic size, using integer division, so a 41x41 bitmap
        // is drawn at 61x61.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 3 / 2, drawable.getIntrinsicHeight() * 3 / 2);
        return drawable;
    }
}
