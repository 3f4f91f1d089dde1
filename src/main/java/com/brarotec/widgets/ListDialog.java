/*
 * A titleless dialog showing a titled list, assembled by the nested ListDialogBuilder. The caller
 * sets the title, the items and an optional click listener. create() then inflates dialog_view,
 * fills the list through DialogItemAdapter, sizes the list wrapper from the screen and returns the
 * dialog without showing it. A tapped item is reported to the listener, and then the dialog is
 * dismissed.
 */
package com.brarotec.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.adapter.DialogItemAdapter;

import java.util.List;

public class ListDialog extends Dialog {

    public ListDialog(Context context, int theme) {
        super(context, theme);
        init();
    }

    public ListDialog(Context context) {
        super(context);
        init();
    }

    private void init() {
    }

    /**
     * Holds the settings until create(). Each create() call builds a new dialog from the current
     * values, so the builder can be reused.
     */
    public static class ListDialogBuilder<T> {
        private Activity activity;
        private String title;
        private List<T> items;
        private int width;
        private int height;
        private LayoutInflater inflater;

        public interface ItemClickListener {
            public abstract void onItemClick(AdapterView<?> parent, View view,
                                             int position, long id);
        }

        /**
         * Package-private so that ListItemClickListener can reach it.
         */
        ItemClickListener itemClickListener;

        public ListDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setItems(List<T> items) {
            this.items = items;
        }

        public void setItemClickListener(ItemClickListener listener) {
            itemClickListener = listener;
        }

        public ListDialog create() {
            // Reads the full display size in pixels each time create() runs.
            width = activity.getWindowManager().getDefaultDisplay().getWidth();
            height = activity.getWindowManager().getDefaultDisplay().getHeight();

            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View dialogView = inflater.inflate(R.layout.dialog_view, null);

            ListView itemList = (ListView) dialogView
                    .findViewById(R.id.list_dialog);
            TextView dialogTitle = (TextView) dialogView
                    .findViewById(R.id.title_dialog);
            LinearLayout listViewWapper = (LinearLayout) dialogView
                    .findViewById(R.id.list_view_wapper);

            final ListDialog dialog = new ListDialog(activity,
                    R.style.label_dialog);

            // Must come before setContentView below, because window features cannot be requested
            // after content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (title != null) {
                dialogTitle.setText(title);
            }

            itemList.setAdapter(new DialogItemAdapter(activity, items));

            // Without a listener, tapping an item neither reports it nor dismisses the dialog.
            if (itemClickListener != null) {
                itemList.setOnItemClickListener(new ListItemClickListener(this, dialog));
            }

            ViewGroup.LayoutParams params = listViewWapper
                    .getLayoutParams();
            // The wrapper takes 80% of the screen width and 37.5% of its height; on a 1080 by 1920
            // screen that gives 864 by 720. Multiplying before dividing keeps integer precision.
            params.width = width * 8 / 10;
            params.height = height * 3 / 8;
            listViewWapper.setLayoutParams(params);

            dialog.setContentView(dialogView);

            return dialog;
        }
    }
}
