/*
 * A button handler that does nothing itself; the dialog still closes on the click, as AlertDialog
 * buttons do by default.
 */
package com.brarotec.widgets;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final SeekBarListener listener;

    NoOpClickListener(SeekBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
