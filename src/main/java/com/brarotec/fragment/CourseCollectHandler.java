/*
 * Refreshes the collected-course list on the handler's thread. Every message, whatever its
 * content, calls notifyDataSetChanged on the fragment's adapter.
 */
package com.brarotec.fragment;

import android.os.Handler;
import android.os.Message;

class CourseCollectHandler extends Handler {

    final ClassCollectionFragment fragment;

    CourseCollectHandler(ClassCollectionFragment classCollectionFragment) {
        super();
        fragment = classCollectionFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.adapter.notifyDataSetChanged();
    }
}
