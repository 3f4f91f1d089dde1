package com.brarotec.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Refreshes the category grid on the handler's thread. Any message, whatever its content, calls
 * notifyDataSetChanged on the fragment's adapter.
 */
class CourseCategoryHandler extends Handler {
    final CourseCategoryFragment fragment;

    CourseCategoryHandler(CourseCategoryFragment courseCategoryFragment) {
        super();
        fragment = courseCategoryFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.adapter.notifyDataSetChanged();
    }
}
