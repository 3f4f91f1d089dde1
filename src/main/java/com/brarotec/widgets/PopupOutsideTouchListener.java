/*
 * Closes the header image popup when a touch ends above the top of its pop_layout panel.
 */
package com.brarotec.widgets;

import android.view.MotionEvent;
import android.view.View;

import com.brarotec.R;

class PopupOutsideTouchListener implements View.OnTouchListener {

	final HeaderImagePopupWindow popupWindow;

    PopupOutsideTouchListener(HeaderImagePopupWindow headerImagePopupWindow) {
		popupWindow = headerImagePopupWindow;
	}

	public boolean onTouch(View v, MotionEvent event) {
	// With the panel's top at 600, lifting a finger at y 400 dismisses the popup; lifting it at
	// 700 does nothing.
	int height = popupWindow.contentView.findViewById(R.id.pop_layout).getTop();
    int y=(int) event.getY();
    if(event.getAction() == MotionEvent.ACTION_UP){
        if(y<height){
        	popupWindow.dismiss();
        }
    }
    // Every touch that reaches this view is consumed.
    return true;
    }

}
