/*
 * Notification click handler for push messages: each of the four click actions only logs the
 * message under the push tag and takes no other action.
 */
package com.brarotec.push;

import android.content.Context;

import com.brarotec.framework.log.L;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

class PushActionHandler extends UmengNotificationClickHandler {

    /**
     * The manager that installed this handler in setMessageHandler.
     */
    final PushManager manager;

    PushActionHandler(PushManager pushManager) {
        this.manager = pushManager;
    }

    @Override
    public void launchApp(Context context, UMessage msg) {
        L.e("YUPushService", "----launchApp----->" + msg);
    }

    @Override
    public void openUrl(Context context, UMessage msg) {

        L.e("YUPushService", "----openUrl----->" + msg);


    }

    @Override
    public void openActivity(Context context, UMessage msg) {
        L.e("YUPushService", "----openActivity----->" + msg);

    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        L.e("YUPushService", "----dealWithCustomAction----->" + msg);

    }


}
