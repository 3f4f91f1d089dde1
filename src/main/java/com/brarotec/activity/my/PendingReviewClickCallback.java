/*
 * Handles the button click for a status 1 created circle. It shows a fixed toast and does not use
 * the view, the position or the adapter.
 */
package com.brarotec.activity.my;

import android.view.View;

import com.brarotec.framework.widgets.ToastUtils;

class PendingReviewClickCallback implements com.brarotec.utils.ViewHolder.ViewClick {
	final MyCreatedCircleAdapter adapter;

	PendingReviewClickCallback(MyCreatedCircleAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view, int position) {
		ToastUtils.toastShow("\u5BA1\u6838\u4E2D");
	}
}
