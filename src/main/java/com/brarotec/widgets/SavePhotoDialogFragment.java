/*
 * Shows a bottom-anchored dialog with save and cancel choices. Save closes the dialog and then
 * calls the listener's onSave if one was set; cancel only closes it.
 */
package com.brarotec.widgets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarotec.R;

public class SavePhotoDialogFragment extends DialogFragment implements
		View.OnClickListener {
	private final String mimeType = "image/*";
	public static final int REQUEST_PICK_IMAGE = 258;
	public static final int REQUEST_CAPTURE_IMAGE = 259;
	/**
	 * Null until setListener is called; without a listener, save just closes the dialog.
	 */
	private SavePhotoListener listener;

	public SavePhotoDialogFragment() {
	}

	public void setListener(SavePhotoListener listener) {
		this.listener = listener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.save_photo_dialog, null);
		TextView save_photo = (TextView) view.findViewById(R.id.save_photo);
		TextView cancel = (TextView) view.findViewById(R.id.cancel);
		save_photo.setOnClickListener(this);
		cancel.setOnClickListener(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		builder.setView(view);
		Dialog dialog = builder.create();
		Window window = dialog.getWindow();
		// Anchors the dialog to the bottom edge of the screen, with the dialogWindowAnim style for
		// its entrance and exit.
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams wlBp = window.getAttributes();
		window.setWindowAnimations(R.style.dialogWindowAnim);

		return dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save_photo:
			// Dismisses before calling onSave, so the listener runs while the dialog is already
			// closing.
			dismiss();
			if (listener != null) {
				listener.onSave();
			}
			break;
		case R.id.cancel:
			dismiss();
			break;
		}
	}

	/**
	 * Implemented by the caller to act when save is chosen.
	 */
	public static interface SavePhotoListener {
		void onSave();
	}

}
