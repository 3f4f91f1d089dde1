/*
 * Declares a SurfaceView subclass that passes each of the four standard constructor forms to its
 * superclass and adds no behavior of its own, so layouts can inflate it like a plain SurfaceView.
 */
package com.brarotec.activity.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class CustomerSurfaceView extends SurfaceView {
    public CustomerSurfaceView(Context context) {
        super(context);
    }

    public CustomerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomerSurfaceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
