/*
 * Holds cache settings in a lazily created, process-wide singleton that CacheHandler and Util
 * read. Only getters are defined here, so the field values set below are what readers get.
 */
package com.brarotec.framework.cache;

import android.content.Context;

/*****
 * 描述: 缓存配置，内存缓存和磁盘缓存默认都不开启
 ***/
public class CacheCenterConfiguration {

    private static CacheCenterConfiguration sConfiguration=null;

    /**
     * Starts null; Util.getAppVersion returns -1 while it is.
     */
    private Context context=null;
    //是否开启内存缓存
    private boolean openLruCache=false;
    //是否开启磁盘缓存
    private boolean openDiskLruCache=false;
    //过期的内存缓存是否删除
    private boolean deleteLruCache=true;
    //过期的磁盘缓存是否删除
    private boolean deleteDiskLruCache=true;
    //内存缓存的条目数
    private int lurCacheSize=100;
    //磁盘缓存大小，单位字节
    private long diskLurCacheSize=10*1024*1024;
    //每个key对应的值个数
    private int diskValueContent=1;
    //磁盘缓存目录，null 时使用 CacheDir 的目录
    private String mDiskCacheFilePath=null;
    //拼接在 mDiskCacheFilePath 后的文件夹名
    private String diskCacheFolderNamae=null;

    /**
     * Created on first use, and the same instance is returned afterwards.
     */
    public static CacheCenterConfiguration getConfiguration(){
        if(sConfiguration==null){
            sConfiguration=new CacheCenterConfiguration();
        }
        return sConfiguration;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Starts false, so CacheHandler skips the memory level.
     */
    public boolean isOpenLruCache() {
        return openLruCache;
    }

    /**
     * Starts false, so CacheHandler skips the disk level.
     */
    public boolean isOpenDiskLruCache() {
        return openDiskLruCache;
    }

    public boolean isDeleteLruCache() {
        return deleteLruCache;
    }

    public boolean isDeleteDiskLruCache() {
        return deleteDiskLruCache;
    }

    /**
     * A count of entries, not bytes; defaults to 100.
     */
    public int getLurCacheSize() {
        return lurCacheSize;
    }

    /**
     * Defaults to 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    public long getDiskLurCacheSize() {
        return diskLurCacheSize;
    }

    /**
     * Defaults to 1. Passed as valueCount to DiskLruCache.open, it would give library entries 2
     * values, the extra one for the timestamps.
     */
    public int getDiskValueContent() {
        return diskValueContent;
    }

    public String getmDiskCacheFilePath() {
        return mDiskCacheFilePath;
    }

    public String getDiskCacheFolderNamae() {
        return diskCacheFolderNamae;
    }
}
