package com.brarotec.push;

import android.content.Context;

import com.brarotec.framework.log.L;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

class PushActionHandler extends UmengNotificationClickHandler {

    final PushManager manager;

    PushActionHandler(PushManager pushManager) {
        this.manager = pushManager;
    }

    @Override
    public void launchApp(Context context, UMessage action) {
        L.e("YUPushService", "----launchApp----->" + action);
    }

    @Override
    public void openUrl(Context context, UMessage action) {

        L.e("YUPushService", "----openUrl----->" + action);


    }

    @Override
    public void openActivity(Context context, UMessage action) {
        L.e("YUPushService", "----openActivity----->" + action);

    }

    @Override
    public void dealWithCustomAction(Context context, UMessage action) {
        L.e("YUPushService", "----dealWithCustomAction----->" + action);

    }


}
