/*
 * Forwards a list item tap to the builder's ItemClickListener, then dismisses the dialog.
 * ListDialogBuilder only registers it when that listener is non-null at create() time.
 */
package com.brarotec.widgets;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final ListDialog.ListDialogBuilder builder;
    final ListDialog dialog;

    ListItemClickListener(ListDialog.ListDialogBuilder builder, ListDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        builder.itemClickListener.onItemClick(parent, view, position, id);
        dialog.dismiss();
    }
}
