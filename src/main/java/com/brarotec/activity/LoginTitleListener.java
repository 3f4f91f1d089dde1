/*
 * Handles title-bar clicks for LoginActivity. Left closes the activity, and right does nothing.
 */
package com.brarotec.activity;

import android.view.View;

import com.brarotec.framework.widgets.MainTitleView;

class LoginTitleListener implements MainTitleView.MainTitleBtnClickListener {
	final LoginActivity activity;
	LoginTitleListener(LoginActivity activity) {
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
