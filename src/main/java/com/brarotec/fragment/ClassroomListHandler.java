/*
 * Refreshes the classroom list on the handler's thread. Every message, whatever its content, calls
 * notifyDataSetChanged on the fragment's adapter.
 */
package com.brarotec.fragment;

import android.os.Handler;
import android.os.Message;

class ClassroomListHandler extends Handler {
    final ClassroomListFragment fragment;

    ClassroomListHandler(ClassroomListFragment classroomFragment) {
        super();
        fragment = classroomFragment;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.adapter.notifyDataSetChanged();
    }
}
