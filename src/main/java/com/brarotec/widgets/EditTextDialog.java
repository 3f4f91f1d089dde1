/*
 * Shows a dialog with a title, one editable line of text, and cancel and confirm buttons. The
 * title, initial text and listener must be set before the dialog is first shown, since onCreate
 * copies them into the views only once. Cancel forwards to onCancel; confirm rejects empty text
 * with a toast and otherwise passes the trimmed text to onConfirm. Neither button dismisses the
 * dialog, so the listener has to.
 */
package com.brarotec.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brarotec.R;
import com.brarotec.framework.widgets.ToastUtils;

public class EditTextDialog extends Dialog implements
		View.OnClickListener {
    private TextView titleView;
    private EditDialogListener listener;
    private Context context;
    private LineEditText editText;
    private Button cancelButton, confirmButton;
    private String titleText;
    private String contentText;

    /**
     * Uses the customer_dialog theme; the other constructors let the caller pick the theme or the
     * cancel behaviour.
     */
    public EditTextDialog(Context context) {
        //创建基于特定主题的Dialog窗口
        super(context, R.style.customer_dialog);
        this.context = context;
    }

    public EditTextDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected EditTextDialog(Context context, boolean cancelable,
                             DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edittext_dialog);
        initViews();
        bindListeners();
        // Must follow initViews, which finds the views it writes to.
        populateViews();
    }

    private void initViews() {
        editText = (LineEditText) findViewById(R.id.edittext_account_et);
        titleView = (TextView) findViewById(R.id.title);
        cancelButton = (Button) findViewById(R.id.btn_exit_dialog);
        confirmButton = (Button) findViewById(R.id.btn_confirm_dialog);
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Null fields are skipped, keeping whatever the layout already shows.
     */
    private void populateViews() {
        if (titleText != null) {
            titleView.setText(titleText);
        }
        if (contentText != null) {
            editText.setText(contentText);
            // Puts the cursor after the last character of the preset text.
            editText.setSelection(contentText.length());
        }
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public void setListener(EditDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_exit_dialog:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.btn_confirm_dialog: {
                // The check is on the raw text, so input made only of spaces passes and reaches
                // onConfirm as an empty string after trim.
                if (cz.msebera.android.httpclient.util.TextUtils.isEmpty(editText.getText())) {
                    ToastUtils.toastShow("不可为空！");
                    break;
                }
                String result = editText.getText().toString().trim();
                if (listener != null) {
                    listener.onConfirm(result);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Implemented by the caller; onConfirm receives the text after trimming.
     */
    public static interface EditDialogListener {
        void onCancel();

        void onConfirm(String newNicknameString);
    }
}
