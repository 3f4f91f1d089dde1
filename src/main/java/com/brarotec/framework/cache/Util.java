/*
 * Reads the app's versionCode through the context held by CacheCenterConfiguration. It returns -1
 * when that context is null or the package lookup fails.
 */
package com.brarotec.framework.cache;

import android.content.Context;
import android.content.pm.PackageManager;

/*****
 * 描述: 缓存工具类
 ***/
public class Util {

    /****
     * 获取应用的版本号
     * @return versionCode，获取不到时返回 -1
     */
    public static int getAppVersion(){
        Context context=CacheCenterConfiguration.getConfiguration().getContext();
        if(context==null){
            return -1;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
