/*
 * Runnable that fills the interest grid. It binds an InterestLabelAdapter over activity.interests,
 * then marks every label as selected by storing its id, as a string, under its list index in
 * selectedInterests.
 */
package com.brarotec.activity;

import com.brarotec.adapter.InterestLabelAdapter;
import com.brarotec.framework.application.AppApplication;

class InterestLoader implements Runnable {

	final InterestActivity activity;

	InterestLoader(InterestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InterestLabelAdapter labelAdapter = new InterestLabelAdapter(AppApplication.sContext, activity.interests);
		activity.interestGrid.setAdapter(labelAdapter);
		// 默认全部标签都被选中
		for (int i = 0; i < activity.interests.size(); i++) {
			activity.selectedInterests.put(i, String.valueOf(activity.interests.get(i).getId()));
		}
	}

}
