/*
 * Click handler that puts the activity into its loading state first, then asks it to fetch its
 * data again.
 */
package com.brarotec.activity.circle;

import android.view.View;

class ActivityClickListener implements View.OnClickListener {
    final AbsActivity activity;

    ActivityClickListener(AbsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading();
        activity.requestData();
    }
}
