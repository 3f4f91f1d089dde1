/*
 * Keeps byte arrays in memory in an LruCache keyed by string. Each array is wrapped with its
 * creation time and validity period so that reads can reject expired entries. A single instance is
 * shared through a soft reference; if the garbage collector clears it, the next getInstence call
 * builds a new instance with an empty cache. When the configuration disables the memory cache,
 * nothing is stored and every read returns null.
 */
package com.brarotec.framework.cache;

import android.support.v4.util.LruCache;
import android.util.Log;

import java.lang.ref.SoftReference;

/*****
 * 描述: 内存缓存LRU
 ***/
public class NetLruCache {

    private static SoftReference<NetLruCache> sNetLruCache;
    private String sign="sign";
    /**
     * Null when the memory cache is disabled; the put and get methods return early in that case.
     */
    private LruCache<String,CacheContent> mLruByteCahce;

    public static NetLruCache getInstence(){

        if(sNetLruCache==null||(sNetLruCache!=null&&sNetLruCache.get()==null)){
            sNetLruCache=new SoftReference<NetLruCache>(new NetLruCache());
        }
        return sNetLruCache.get();

    }

    /****
     * 二进制方法的初始化
     */
    public NetLruCache(){
        lurCacheStatus();
        if(mLruByteCahce==null&&CacheCenterConfiguration.getConfiguration().isOpenLruCache()){
            synchronized (sign){
                // The size limit comes from the configuration. Because sizeOf is not overridden
                // here, LruCache counts each entry as 1, so the limit is a number of entries.
                mLruByteCahce=new LruCache<String, CacheContent>(CacheCenterConfiguration.getConfiguration().getLurCacheSize());
            }
        }

    }

    /****
     *
     * @param key 存储key值，字符string
     * @param content 存储内容
     * @param validTime 存储有效时间,单位毫秒
     */
    public void putByteLurCache(String key,byte content[],long validTime){
        if(key==null||content==null||mLruByteCahce==null){
            return;
        }
        // An existing holder is reused and its creation time is reset, so writing a key again
        // restarts its validity window; the byte array is kept by reference.
        CacheContent cacheContent=mLruByteCahce.get(key);
        if(cacheContent==null){
            cacheContent=new CacheContent();
        }
        Log.d("LurCache", "---->key:LurCache+++++" + key);
        cacheContent.setCreateTime(System.currentTimeMillis());
        cacheContent.setValidTime(validTime);
        cacheContent.setCacheData(content);

        mLruByteCahce.put(key,cacheContent);
    }

    /****
     *
     * @param key 存储key值，字符string
     * @param checkValid 是否将无效的内容转成null
     * @return byte 对应内容
     */
    public byte[] getByteLurCache(String key, boolean checkValid){
          if(key==null){
              return null;
          }
          if(mLruByteCahce==null){
              return null;
          }
          byte valueByte[]=null;
          CacheContent cacheContent=mLruByteCahce.get(key);
          if(cacheContent==null){
              return null;
          }
          Log.d("LurCache", "---->key:+++++" + key);
          // Unlike the disk cache, a negative validity is not rejected here; any entry with a
          // validity of 0 or less is returned without an expiry check.
          if(cacheContent.getValidTime()>0&&checkValid){
              if(System.currentTimeMillis()-cacheContent.getCreateTime()<cacheContent.getValidTime()){
                  valueByte=cacheContent.getCacheData();
              }else{
                  // Removal depends on the memory-cache deletion flag, which is separate from the
                  // disk-cache flag.
                  if(CacheCenterConfiguration.getConfiguration().isDeleteLruCache()){
                      Log.d("LurCache", "---->remove:+++++" + key);
                      mLruByteCahce.remove(key);
                  }
                  return null;
              }
          }else{
              valueByte=cacheContent.getCacheData();
          }
         return valueByte;
    }


    /****
     * 判断是否开启LurCache
     ***/
    private void lurCacheStatus(){
        if(!CacheCenterConfiguration.getConfiguration().isOpenLruCache()){
            Log.e("LurCacheInfo"," isOpenLruCache = false ，LurCacheInfo+++++ 未开启LurCache,请使在 CacheConfiguration 类进行开启设置");
        }
    }


    /******
     * 二进制缓存内容的帮助类
     ******/
     final class CacheContent{
        /*****
         * 存放缓存数据
         */
        private byte cacheData[];
        /****
         * 缓存的有效时间
         */
        private long validTime;
        /****
         * 缓存的创建时间
         */
        private long createTime;

        public byte[] getCacheData() {
            return cacheData;
        }

        public void setCacheData(byte[] cacheData) {
            this.cacheData = cacheData;
        }

        public long getValidTime() {
            return validTime;
        }

        public void setValidTime(long validTime) {
            this.validTime = validTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }

}
