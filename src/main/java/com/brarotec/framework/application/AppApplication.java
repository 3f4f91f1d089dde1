package com.brarotec.framework.application;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口: 保存应用的 Context, 供各处使用
 */
public class AppApplication extends Application {

    public static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }
}
