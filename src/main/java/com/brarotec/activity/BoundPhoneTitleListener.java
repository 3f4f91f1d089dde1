/*
 * Handles title-bar clicks for BoundPhoneNumberActivity. The left button closes that activity with
 * finish(), and the right button does nothing.
 */
package com.brarotec.activity;

import android.view.View;

import com.brarotec.framework.widgets.MainTitleView;

class BoundPhoneTitleListener implements MainTitleView.MainTitleBtnClickListener {
	final BoundPhoneNumberActivity activity;

	BoundPhoneTitleListener(BoundPhoneNumberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeftBtnClick(View v) {
		activity.finish();
	}

	@Override
	public void onRightBtnClick(View v) {
		// Do nothing
	}
}
