/*
 * Reports the running device's Android API level.
 */
package com.brarotec.utils;

import android.os.Build;

/**
 * 手机信息
 */
public class PhoneUtils {

    public static int getAndroidSDKVersion() {
        return Build.VERSION.SDK_INT;
    }
}
