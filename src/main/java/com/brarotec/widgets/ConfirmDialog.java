/*
 * A two-button confirmation dialog. Callers set the title, icon and listener before it is shown.
 * onCreate then inflates the layout, looks up the views, wires both buttons to this class and
 * copies the stored title and icon onto the views. Clicks are routed by view id to the exit or
 * confirm callback, and neither click path calls dismiss itself.
 */
package com.brarotec.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarotec.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private ImageView iconView;
    private TextView titleView;
    private Button exitButton;
    private Button confirmButton;

    private Context context;
    private String title;
    private int iconRes;
    private ConfirmDialogListener listener;

    public interface ConfirmDialogListener {
        public abstract void onClickExit();
        public abstract void onClickConfirm();
    }

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public ConfirmDialog(Context context) {
        super(context, R.style.customer_dialog);
        this.context = context;
    }

    protected ConfirmDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views exist only after setContentView, so the lookup, the listener binding and the
        // value copy must follow it in this order.
        setContentView(R.layout.login_dialog);

        findViews();
        bindListeners();
        applyValues();
    }

    private void findViews() {
        iconView = (ImageView) findViewById(R.id.imageView1);
        titleView = (TextView) findViewById(R.id.title);
        exitButton = (Button) findViewById(R.id.btn_exit_dialog);
        confirmButton = (Button) findViewById(R.id.btn_confirm_dialog);
    }

    private void bindListeners() {
        exitButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Zero means no icon was set, so the layout's own drawable stays; a null title likewise keeps
     * the layout's text.
     */
    private void applyValues() {
        if (iconRes != 0) {
            iconView.setImageDrawable(context.getResources().getDrawable(iconRes));
        }
        if (title != null) {
            titleView.setText(title);
        }
    }


    /**
     * Only stores the value, which reaches the view in applyValues during onCreate. This overloads
     * rather than overrides Dialog.setTitle(CharSequence), so a String argument lands here and
     * never sets the window title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(int icon) {
        this.iconRes = icon;
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, both buttons do nothing.
        switch (v.getId()) {
            case R.id.btn_exit_dialog:
                if (listener != null) {
                    listener.onClickExit();
                }
                break;
            case R.id.btn_confirm_dialog:
                if (listener != null) {
                    listener.onClickConfirm();
                }
                break;
        }
    }
}
