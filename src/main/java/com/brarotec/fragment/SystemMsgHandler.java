/*
 * Refreshes SystemMsgFragment's list adapter on this handler's looper whenever any message
 * arrives, ignoring the message's content.
 */
package com.brarotec.fragment;

import android.os.Handler;
import android.os.Message;

class SystemMsgHandler extends Handler {

    final SystemMsgFragment fragment;

    SystemMsgHandler(SystemMsgFragment systemMsgFragment) {
        fragment = systemMsgFragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        fragment.adapter.notifyDataSetChanged();
    }

}
