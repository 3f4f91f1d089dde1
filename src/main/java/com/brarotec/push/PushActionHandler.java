package com.brarotec.push;

import android.content.Context;

import com.brarotec.framework.log.L;
import com.umeng.message.ac;

class PushActionHandler extends ac {

    final PushManager manager;

    PushActionHandler(PushManager pushManager) {
        this.manager = pushManager;
    }

    @Override
    public void a(Context context, com.umeng.message.a.a action) {
        L.e("YUPushService", "----launchApp----->" + action);
    }

    @Override
    public void b(Context context, com.umeng.message.a.a action) {

        L.e("YUPushService", "----openUrl----->" + action);


    }

    @Override
    public void c(Context context, com.umeng.message.a.a action) {
        L.e("YUPushService", "----openActivity----->" + action);

    }

    @Override
    public void d(Context context, com.umeng.message.a.a action) {
        L.e("YUPushService", "----dealWithCustomAction----->" + action);

    }


}
