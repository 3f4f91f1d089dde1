/*
 * Keeps the application context in a static field at startup. It registers push unless the
 * TogButton preference for the current user reads "isFalse".
 */
package com.brarotec.framework.application;

import android.app.Application;
import android.content.Context;

import com.brarotec.bean.parse.UserInfoParse;
import com.brarotec.framework.sharedPreferences.SharedPreferenceUtils;
import com.brarotec.push.PushManager;

/**
 * 应用入口: 保存应用的 Context, 供各处使用; 注册推送 (设置里的推送开关默认开启, 关闭后启动时不再注册)
 */
public class AppApplication extends Application {

    public static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        // Without a cached user the preference key falls back to "defaultName". Any stored value
        // other than "isFalse", including none, leads to registration.
        String phone = UserInfoParse.getUserInfo() != null ? UserInfoParse.getUserInfo().getPhone() : "defaultName";
        if (!"isFalse".equals(SharedPreferenceUtils.getInstance("TogButton").queryForSharedToString(phone))) {
            PushManager.getInstance(this).register();
        }
    }
}
