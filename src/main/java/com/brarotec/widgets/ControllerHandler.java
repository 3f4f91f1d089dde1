/*
 * Drives the NEMediaController's delayed actions on the looper of the thread that constructs it.
 * The refresh loop stops on its own once dragging is set or showing is cleared, and something else
 * must post message 2 again to restart it.
 */
package com.brarotec.widgets;

import android.os.Handler;
import android.os.Message;

/**
 * 1: 隐藏控制栏；2: 刷新进度，并在下一整秒再次刷新
 */

class ControllerHandler extends Handler {
    final NEMediaController controller;

    ControllerHandler(NEMediaController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                controller.hide();
                break;
            case 2:
                long pos = controller.updateProgress();
                if (!controller.dragging && controller.showing) {
                    msg = obtainMessage(2);
                    // Aligns the next tick to a whole second: at position 2350 it waits 650 ms.
                    sendMessageDelayed(msg, 1000 - (pos % 1000));
                }
                break;
            default:
                break;
        }
    }
}
