/*
 * A GridView that grows to its full content height. onMeasure replaces the height spec with
 * AT_MOST of Integer.MAX_VALUE >> 2, the largest size that fits beside the two mode bits, so every
 * row is measured and laid out. Each constructor also makes the view non-focusable.
 */
package com.brarotec.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class AdaptScollorViewGridView extends GridView {
    private boolean initialized = false;

    public AdaptScollorViewGridView(Context context) {
        super(context);
        disableFocus();
    }

    public AdaptScollorViewGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableFocus();
    }

    public AdaptScollorViewGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        disableFocus();
    }

    private void disableFocus() {
        this.setFocusable(false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift clears the two top bits that MeasureSpec keeps for the mode, so the huge size
        // does not corrupt AT_MOST.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
