/*
 * Wraps the push library's agent for the app. getInstance builds one shared manager on its first
 * call. register or registerWithCallback starts and enables the agent and installs
 * PushActionHandler for notification clicks, and unregister disables it again. The agent field is
 * set only by registration, so unregister does nothing before any register.
 */
package com.brarotec.push;

import android.app.Activity;
import android.content.Context;

import com.brarotec.framework.log.L;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

public class PushManager {

    private static final String logTag = "YUPushService";
    private       Context   context;
    private       PushAgent        pushAgent;
    private static PushManager instance;

    public PushManager(Context context) {
        // Keep the application context so the singleton does not hold an Activity
        if (context instanceof Activity) {
            this.context = ((Activity) context).getApplication();
        } else {
            this.context = context;
        }

    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static PushManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushManager(context);
        }


        return instance;
    }


    public void register() {
        registerWithCallback(null);

    }

    public void registerWithCallback(IUmengRegisterCallback callback) {
        L.e(logTag, "注册友盟推送.....");
        pushAgent = PushAgent.getInstance(context);
        PushAgent.getInstance(context).onAppStart();

        // With a callback, the caller hears the registration outcome; without one, the agent is
        // enabled with no notification back.
        if (callback != null) {
            pushAgent.enable(callback);
        } else {
            pushAgent.enable();
        }
        // Runs after enabling, and installs a new click handler on each registration.
        setMessageHandler();

    }




    public void unregister() {

        // Not registered in this run (push was off at start): nothing to turn off.
        if (pushAgent != null && pushAgent.isEnabled()) {

            pushAgent.disable();
        }

    }

    private void setMessageHandler() {
        pushAgent.setNotificationClickHandler(new PushActionHandler(this));
    }

}
