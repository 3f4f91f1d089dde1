// Stand-in for the Umeng push SDK's PushAgent (no push service here): keeps the enabled state and calls back.
package com.umeng.message;

import android.content.Context;

import java.util.UUID;

/**
 * Keeps only an enabled flag; enable makes a random UUID the device token and calls back at once,
 * where the real SDK gets the token by registering with Umeng's servers.
 */
public class PushAgent {

    private static PushAgent instance;

    private boolean enabled;
    private String deviceToken;
    private UmengNotificationClickHandler clickHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void enable() {
        enable(null);
    }

    public void enable(IUmengRegisterCallback callback) {
        enabled = true;
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString();
        }
        if (callback != null) {
            callback.onRegistered(deviceToken);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void disable() {
        enabled = false;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }
}
