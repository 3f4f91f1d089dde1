/*
 * Shows a full-width popup of photo choices. Take photo, pick photo and default photo go to the
 * caller's click listener, while cancel and touches above the panel close the popup. The popup is
 * focusable, animated and has a translucent dark background.
 */
package com.brarotec.widgets;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.brarotec.R;

public class HeaderImagePopupWindow extends PopupWindow {
	private Button cancelButton, pickPhotoButton, takePhotoButton,defaultPhotoButton;
	/**
	 * Package-private so PopupOutsideTouchListener can find the panel inside it and compare touch
	 * positions with the panel's top.
	 */
	View contentView;

	public HeaderImagePopupWindow(Activity context,
			View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.headerimg_popwindow, null);
		takePhotoButton = (Button) contentView
				.findViewById(R.id.btn_take_photo);
		pickPhotoButton = (Button) contentView
				.findViewById(R.id.btn_pick_photo);
		cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
		defaultPhotoButton = (Button) contentView.findViewById(R.id.defult_photo);
		cancelButton.setOnClickListener(new PopupDismissClickListener(this));
		defaultPhotoButton.setOnClickListener(itemsOnClick);
		pickPhotoButton.setOnClickListener(itemsOnClick);
		takePhotoButton.setOnClickListener(itemsOnClick);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.PopupAnimation);
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		setBackgroundDrawable(dw);
		// Set on the whole content view, so touches anywhere in it reach the outside-touch check.
		contentView.setOnTouchListener(new PopupOutsideTouchListener(this));
	}
}
