/*
 * Converts between Strings and the byte arrays that CacheHandler reads and writes, for synchronous
 * reads, callback-based reads and writes. Bytes become a String through the platform default
 * charset and go back through getBytes, so the same default must apply on both sides. A null
 * result from the byte layer is passed through as null, and null keys or content are ignored.
 */
package com.brarotec.framework.cache;

/**
 * 描述:StringCacheHandler <br>
 */
public class StringCacheHandler extends CacheHandler{
    /*****
     * 读取缓存中的内容
     * @param key
     * @param result
     */
    public void readCacheInThreadToString(String key,final StringCacheDataResult result){
        readCacheInThreadToString(key,false,result);
    }
    /*****
     * 读取缓存中的内容
     * @param key
     * @param checkValid 是否检查当前时间超过有效期
     * @param result
     */
    public void readCacheInThreadToString(String key,boolean checkValid,final StringCacheDataResult result){
        // The byte callback is wrapped so that the caller's StringCacheDataResult receives either
        // the decoded String or null.
        super.readCacheInThread(key, checkValid, new CacheDataResult() {
            @Override
            public void result(byte[] value) {
                if(value!=null){
                    result.result(new String(value));
                }else{
                    result.result(null);
                }
            }
        });
    }

    /****
     * 同步读取缓存中的数据
     * @param key
     * @return
     */
    public String readCacheToString(String key){
         return readCacheToString(key,false);
    }
    /****
     * 同步读取缓存中的数据
     * @param key
     * @return
     */
    public String readCacheToString(String key,boolean checkValid){
        String dataStr=null;
        if(key==null){
            return dataStr;
        }
        byte data[]=super.readCache(key,checkValid);
        if(data!=null) {
            dataStr=new String(data);
        }
      return  dataStr;
    }

    /****
     * 写入缓存
     * @param key
     * @param content
     */
    public void writeCacheToString(String key,String content){
        if(content==null||key==null){
            return;
        }
        // Passes a validity of 0; in the caches shown, an entry with validity 0 is never treated
        // as expired.
        writeCacheToString(key, content, 0);
    }

    /*****
     * 写入缓存，单位为毫秒
     * @param key
     * @param content
     */
    public void writeCacheToString(String key,String content,long validTime){
        if(content==null||key==null){
            return;
        }
        super.writeCache(key, content.getBytes(),validTime);
    }
    /****
     * 获取结果回调接口
     ****/
    public interface StringCacheDataResult{

         void result(String value);

    }
}
