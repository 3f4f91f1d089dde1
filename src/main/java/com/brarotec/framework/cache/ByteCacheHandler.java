package com.brarotec.framework.cache;

/**
 * 描述:ByteCacheHandler <br>
 */
public class ByteCacheHandler extends CacheHandler{

    /*****
     * 读取缓存中的内容
     * @param key
     * @param checkValid 是否检查当前时间超过有效期
     * @param result
     */
    public void readCacheInThreadToByte(String key,boolean checkValid,final ByteCacheDataResult result){
        super.readCacheInThread(key, checkValid, new CacheDataResult() {
            @Override
            public void result(byte[] value) {
                // Null is passed on when nothing is cached or the entry is expired.
                result.result(value);
            }
        });
    }

    /****
     * 获取结果回调接口
     ****/
    public interface ByteCacheDataResult{

        void result(byte[] value);

    }
}
