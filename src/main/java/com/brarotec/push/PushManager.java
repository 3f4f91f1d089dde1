package com.brarotec.push;

import android.app.Activity;
import android.content.Context;

import com.brarotec.framework.log.L;
import com.umeng.message.b_2;
import com.umeng.message.i;

public class PushManager {

    private static final String logTag = "YUPushService";
    private       Context   context;
    private       i        pushAgent;
    private static PushManager instance;

    public PushManager(Context context) {
        // Keep the application context so the singleton does not hold an Activity
        if (context instanceof Activity) {
            this.context = ((Activity) context).getApplication();
        } else {
            this.context = context;
        }

    }

    public static PushManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushManager(context);
        }


        return instance;
    }


    public void register() {
        registerWithCallback(null);

    }

    public void registerWithCallback(b_2 callback) {
        L.e(logTag, "注册友盟推送.....");
        pushAgent = i.a(context);
        i.a(context).j();

        if (callback != null) {
            pushAgent.a(callback);
        } else {
            pushAgent.a();
        }
        setMessageHandler();

    }




    public void unregister() {

        if (pushAgent.c()) {

            pushAgent.b();
        }

    }

    private void setMessageHandler() {
        pushAgent.b(new PushActionHandler(this));
    }

}
