/*
 * Redraws the category list on its handler's looper: every message, whatever its what value, makes
 * the activity's adapter call notifyDataSetChanged.
 */
package com.brarotec.activity.classroom;

import android.os.Handler;
import android.os.Message;

class CourseCategoryHandler extends Handler {
    final CoursecategoryActivity activity;

    CourseCategoryHandler(CoursecategoryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        activity.adapter.notifyDataSetChanged();
    }
}
