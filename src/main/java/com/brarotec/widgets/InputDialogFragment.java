/*
 * Builds a dialog fragment around the expose_layout view and its EditText. The confirm button
 * passes the trimmed text to the InputListener, while the cancel button only closes the dialog.
 */
package com.brarotec.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.brarotec.R;

public class InputDialogFragment extends DialogFragment {
    public interface InputListener {
        public void onInput(String text);
    }

    InputListener listener;

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.expose_layout, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);

        final EditText input = (EditText) view.findViewById(R.id.input);
        // setListener must be called before confirm is pressed, because PositiveClickListener
        // calls the listener without a null check.
        builder.setPositiveButton("确定", new PositiveClickListener(this, input));
        builder.setNegativeButton("取消", null);
        return builder.create();
    }
}
