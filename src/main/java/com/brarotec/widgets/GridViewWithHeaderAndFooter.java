/*
 * Subclasses GridView only to forward the XML-inflation constructor; it adds no behavior of its
 * own.
 */
package com.brarotec.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewWithHeaderAndFooter extends GridView {

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
