/*
 * Closes the header image popup when the view it is set on, the cancel button, is clicked.
 */
package com.brarotec.widgets;

import android.view.View;

class PopupDismissClickListener
        implements android.view.View.OnClickListener {

    final HeaderImagePopupWindow popupWindow;

    PopupDismissClickListener(HeaderImagePopupWindow window) {
        super();
        popupWindow = window;
    }

    public void onClick(View view) {
        popupWindow.dismiss();
    }
}
