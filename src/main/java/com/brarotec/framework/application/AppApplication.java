package com.brarotec.framework.application;

import android.app.Application;
import android.content.Context;

import com.brarotec.push.PushManager;

/**
 * 应用入口: 保存应用的 Context, 供各处使用; 注册推送 (设置里的推送开关默认开启)
 */
public class AppApplication extends Application {

    public static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        PushManager.getInstance(this).register();
    }
}
