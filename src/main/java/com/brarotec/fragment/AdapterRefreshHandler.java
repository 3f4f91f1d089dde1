/*
 * Handler that redraws HotClassFragment's course list on any message, so a worker can post a
 * message and have the adapter refreshed on the handler's thread.
 */
package com.brarotec.fragment;

import android.os.Handler;
import android.os.Message;

class AdapterRefreshHandler extends Handler {
    final HotClassFragment fragment;

    AdapterRefreshHandler(HotClassFragment hotClassFragment) {
        // The no-argument Handler constructor binds to the Looper of the creating thread, so it
        // must be created on the UI thread.
        super();
        fragment = hotClassFragment;
    }

    public void handleMessage(Message msg) {
        // msg.what and any payload are ignored; every message leads to the same
        // notifyDataSetChanged call.
        super.handleMessage(msg);
        fragment.courseAdapter.notifyDataSetChanged();
    }
}
