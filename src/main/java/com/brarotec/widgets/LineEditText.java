/*
 * Draws a gray line along the bottom edge of the text field and routes all input through one
 * byte-counting filter.
 */
package com.brarotec.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 底部画一条线的输入框，输入按字节数限制（见ByteLimitFilter）
 */
public class LineEditText extends EditText {

    String encoding = "UTF-8";
    int maxBytes = 40;
    private final Paint linePaint = new Paint();

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.GRAY);
        // setFilters replaces every filter set earlier, including any from XML attributes such as
        // maxLength.
        setFilters(new InputFilter[]{new ByteLimitFilter(this)});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Adding the scroll offsets keeps the line at the visible bottom while the text scrolls;
        // subtracting 1 keeps it inside the last pixel row.
        int y = getScrollY() + getHeight() - 1;
        canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, linePaint);
    }
}
