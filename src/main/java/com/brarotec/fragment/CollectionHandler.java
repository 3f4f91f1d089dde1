/*
 * Refreshes CollectionFragment's list adapter on this handler's looper whenever any message
 * arrives, ignoring the message's content.
 */
package com.brarotec.fragment;

import android.os.Handler;
import android.os.Message;

class CollectionHandler extends Handler {
    final CollectionFragment fragment;

    CollectionHandler(CollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        fragment.adapter.notifyDataSetChanged();
    }
}
