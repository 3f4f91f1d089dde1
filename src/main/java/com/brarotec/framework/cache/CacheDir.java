package com.brarotec.framework.cache;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/*****
 * 描述: 缓存目录
 ***/
public class CacheDir {

    /****
     * 获取缓存目录，SD卡挂载时用外部缓存目录，否则用内部缓存目录
     * @param context
     * @param uniqueName 缓存目录下的子目录名
     * @return 缓存目录
     */
    public static File getDiskCacheDir(Context context,String uniqueName){
        File cacheDir=null;
        if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
            cacheDir=context.getExternalCacheDir();
        }
        // getExternalCacheDir returns null when the storage is not usable.
        if(cacheDir==null){
            cacheDir=context.getCacheDir();
        }
        return new File(cacheDir,uniqueName);
    }
}
