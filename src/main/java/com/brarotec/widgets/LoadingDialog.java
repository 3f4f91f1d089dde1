/*
 * A titleless progress dialog that inflates loading_dialog, runs the loading_anim frame animation
 * on its image and shows an optional message. Every constructor runs init, so the views exist
 * right after construction and setMessage works before or after showing. show and dismiss are
 * guarded by isShowing, so repeated calls do nothing.
 */
package com.brarotec.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarotec.R;

public class LoadingDialog extends Dialog {

    private TextView messageView;
    private AnimationDrawable animation;
    private Context context;
    private LayoutInflater inflater;
    private String message;

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context, R.style.MyDialogStyle);
    }

    protected LoadingDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        init();
    }

    public LoadingDialog(Context context, int defStyle) {
        super(context, defStyle);
        this.context = context;
        init();
    }

    public LoadingDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        init();
    }

    /**
     * An alias for updateMessage.
     */
    public void setMessage(String msg) {
        this.updateMessage(msg);
    }

    public void updateMessage(String msg) {
        if (messageView != null) {
            messageView.setText(msg);
        }
    }

    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }

    private void init() {
        // Requested before setContentView at the end of init, since window features must be set
        // before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View parent = inflater.inflate(R.layout.loading_dialog, null);
        ImageView imgView = (ImageView) parent.findViewById(R.id.loading_img);
        messageView = (TextView) parent.findViewById(R.id.loading_text);

        imgView.setBackgroundResource(R.anim.loading_anim);
        // Setting an animation-list resource as the background yields an AnimationDrawable. It is
        // started here at construction, not when the dialog is shown.
        animation = (AnimationDrawable) imgView.getBackground();
        animation.start();

        setContentView(parent);
    }
}
