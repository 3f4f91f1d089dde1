/*
 * Reads and writes byte arrays through two cache levels, each used only when its switch in
 * CacheCenterConfiguration is on. Memory is checked first and disk is the fallback.
 * readCacheInThread runs the blocking readCache on a pool thread and calls back on that thread, so
 * callers that touch views must switch threads themselves.
 */
package com.brarotec.framework.cache;

import java.util.concurrent.Callable;

/**
 * 描述:CacheHandler 先读内存缓存，再读磁盘缓存 <br>
 */
public class CacheHandler {

    /*****
     * 在线程池中读取缓存中的内容，结果在线程池的线程中回调
     * @param key
     * @param checkValid 是否检查当前时间超过有效期
     * @param result
     */
    public void readCacheInThread(final String key,final boolean checkValid,final CacheDataResult result){
        // The Future returned by submit is dropped, so an exception thrown inside call, including
        // from result, reaches no caller.
        ThreadPoolUtils.getInstance().submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                result.result(readCache(key,checkValid));
                return null;
            }
        });
    }

    /****
     * 同步读取缓存中的数据，内存缓存没有时读磁盘缓存
     * @param key
     * @param checkValid 是否检查当前时间超过有效期
     * @return 没有缓存或已过期时返回null
     */
    public byte[] readCache(String key,boolean checkValid){
        byte data[]=null;
        if(CacheCenterConfiguration.getConfiguration().isOpenLruCache()){
            data=NetLruCache.getInstence().getByteLurCache(key,checkValid);
        }
        // Disk is read only on a memory miss, and a disk hit is not copied back into memory.
        if(data==null&&CacheCenterConfiguration.getConfiguration().isOpenDiskLruCache()){
            data=NetDiskLruCache.getInstance().getDiskCache(key,checkValid);
        }
        return data;
    }

    /*****
     * 写入内存缓存和磁盘缓存
     * @param key
     * @param data
     * @param validTime 有效时间，单位为毫秒，0 为永久
     */
    public void writeCache(String key,byte data[],long validTime){
        // Each level is written on its own. With both switches off, as they start, nothing is
        // stored.
        if(CacheCenterConfiguration.getConfiguration().isOpenLruCache()){
            NetLruCache.getInstence().putByteLurCache(key,data,validTime);
        }
        if(CacheCenterConfiguration.getConfiguration().isOpenDiskLruCache()){
            NetDiskLruCache.getInstance().putDiskCache(key,data,validTime);
        }
    }

    /****
     * 获取结果回调接口
     ****/
    public interface CacheDataResult{

        void result(byte[] value);

    }
}
