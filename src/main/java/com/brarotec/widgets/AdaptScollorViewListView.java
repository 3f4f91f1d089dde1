/*
 * A ListView measured to its full content height. The height spec becomes AT_MOST of
 * Integer.MAX_VALUE >> 2, the largest size that leaves the mode bits intact, so all items are laid
 * out. Each constructor also clears focusability.
 */
package com.brarotec.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class AdaptScollorViewListView extends ListView {
    public AdaptScollorViewListView(Context context) {
        super(context);
        disableFocus();
    }

    public AdaptScollorViewListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableFocus();
    }

    public AdaptScollorViewListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        disableFocus();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    private void disableFocus() {
        this.setFocusable(false);
    }
}
