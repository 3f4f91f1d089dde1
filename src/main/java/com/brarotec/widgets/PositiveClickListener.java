/*
 * Handles the input dialog's confirm button by reading the EditText, trimming leading and trailing
 * whitespace and passing the string to the fragment's InputListener.
 */
package com.brarotec.widgets;

import android.content.DialogInterface;
import android.widget.EditText;

class PositiveClickListener implements DialogInterface.OnClickListener {
    final InputDialogFragment owner;
    final EditText input;

    PositiveClickListener(InputDialogFragment owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.listener.onInput(input.getText().toString().trim());
    }
}
