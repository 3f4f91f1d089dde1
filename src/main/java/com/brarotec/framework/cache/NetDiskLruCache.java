/*
 * Stores byte content on disk through a DiskLruCache, keyed by string, with an optional validity
 * period for each entry, and reads it back as bytes, a String, an InputStream or a decoded Bitmap.
 * One instance is shared through a soft reference. Its constructor opens the underlying cache only
 * when the configuration enables it and an app version is available; otherwise reads return null
 * and writes are dropped. Writes store the validity on the editor. When a caller asks for a check,
 * reads compare the snapshot's creation time and validity with the clock, and may remove an
 * expired entry if the configuration allows deletion.
 */
package com.brarotec.framework.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;

/*****
 * 描述: 磁盘缓存
 ***/
public class NetDiskLruCache {

    /**
     * Held softly, so the garbage collector may clear the shared instance; the next getInstance
     * call then builds a new one and reopens the disk cache.
     */
    private static SoftReference<NetDiskLruCache> sNetDiskLruCache=null;
    /**
     * Stays null when the cache is disabled, when the app version is -1 or when opening throws;
     * every method below checks for this and then returns null or does nothing.
     */
    private DiskLruCache mDiskLruCache=null;
    /**
     * A string literal is interned, so every instance locks on the same object here.
     */
    private String sign="sign";//对象锁

    public static NetDiskLruCache getInstance(){
        if(sNetDiskLruCache==null||(sNetDiskLruCache!=null&&sNetDiskLruCache.get()==null)){
            sNetDiskLruCache=new SoftReference<NetDiskLruCache>(new NetDiskLruCache());
        }
        return sNetDiskLruCache.get();
    }
    public NetDiskLruCache(){
        diskLurCacheStatus();
        // The configuration flag is checked again here, so a disabled cache never opens a
        // directory and mDiskLruCache stays null.
        if(mDiskLruCache==null&& CacheCenterConfiguration.getConfiguration().isOpenDiskLruCache()){
            synchronized (sign){
                try {
                    // The app version is passed as the cache version; a value of -1 is treated as
                    // unavailable and leaves the cache closed.
                    if(Util.getAppVersion()!=-1){
                    mDiskLruCache=DiskLruCache.open(getDiskCacheFilePath(CacheCenterConfiguration.getConfiguration().getContext()),Util.getAppVersion(), CacheCenterConfiguration.getConfiguration().getDiskValueContent(), CacheCenterConfiguration.getConfiguration().getDiskLurCacheSize());}
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /*****
     * 写入缓存有效期为永久
     * @param key
     * @param content
     */
    public void putDiskCache(String key,byte content[]){
        // A validity of 0 means the entry never expires, because the readers test for expiry only
        // when the stored validity is above 0.
        putDiskCache(key,content ,0);
    }

    /***
     * 缓存的有效期，单位为毫秒
     * @param key
     * @param content
     * @param validTime 0 为永久缓存
     */
    public void putDiskCache(String key,byte content[],long validTime){
        // A null key or null content is logged and dropped, and nothing is written; so is any
        // content while the disk cache is closed.
        if(key==null||content==null||mDiskLruCache==null){
            Log.e("pushDiskCacheError","key is null or content is null");
            return;
        }
        try {
            Log.d("DiskCache", "----->key:DiskCache+++++" + key);
            DiskLruCache.Editor editor=mDiskLruCache.edit(key);
            // null while another edit of the key is in progress; this content is then dropped.
            if(editor==null){
                return;
            }
            // The validity is stored with the entry, and the readers later compare it with the
            // time elapsed since the snapshot's creation time.
            editor.setSaveTime(validTime);
            // Only value index 0 is written, and every reader below also reads index 0.
            OutputStream outputStream=editor.newOutputStream(0);
            outputStream.write(content);
            outputStream.flush();
            editor.commit();
            outputStream.close();
        } catch (IOException e) {
            // A failing write is only logged, so the caller gets no error.
            Log.e("createEditor","DiskCache Edite create fail+++++");
            e.printStackTrace();
        }
    }

    /**
     * 返回缓存的值
     * @param key 存储key值，字符string
     * @return byte缓存内容
     */
    public byte[] getDiskCache(String key){
        return getDiskCache(key,false);
    }

    /**
     * 返回缓存的值
     * @param key 存储key值，字符string
     * @param checkValid 是否将无效的内容转成null
     * @return byte缓存内容
     */
    public byte[] getDiskCache(String key,boolean checkValid){
        byte[] valueByte=null;
        InputStream inputStream=null;
        DiskLruCache.Snapshot snapshot=null;
        if(mDiskLruCache==null){
            return null;
        }
        try {
            snapshot=mDiskLruCache.get(key);
            // A negative stored validity is treated the same as a missing entry.
            if(snapshot==null||snapshot.getValidTime()<0){
                return valueByte;
            }
            // Expiry is checked only when the caller asks and the validity is positive. For
            // example, a validity of 60000 ms with a creation time 90000 ms ago gives 90000 >=
            // 60000, so the entry counts as expired and null is returned.
            if(snapshot.getValidTime()>0&&checkValid){
                if(System.currentTimeMillis()-snapshot.getCreateTime()<snapshot.getValidTime()){
                    inputStream=snapshot.getInputStream(0);
                }else{
                    // Expired entries are removed only when the configuration allows it; otherwise
                    // they stay, and a later read without checking still returns them.
                    if(CacheCenterConfiguration.getConfiguration().isDeleteDiskLruCache()){
                        Log.d("mDiskLruCache", "---->remove:+++++" + key);
                        mDiskLruCache.remove(key);
                    }
                    return null;
                }
            }else{
                inputStream=snapshot.getInputStream(0);
            }
            // The buffer is sized from the length recorded for value 0, cast to int, and the
            // stream is read into it with one read call.
            byte[] chunk=new byte[(int) snapshot.getLength(0)];
            if(inputStream==null){
                Log.e("InputStreamError","InputStream is null");
                return null;
            }
            inputStream.read(chunk);
            inputStream.close();

            valueByte=chunk;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return valueByte;

    }

    /**
     * 返回缓存的值
     * @param key 存储key值，字符string
     * @return Bitmap缓存内容
     */
    public Bitmap getDiskBitmap(String key){
        // The stream is owned here and closed in the finally block whether or not decoding
        // succeeds; decodeStream returns null for data it cannot decode.
        InputStream inputStream=getDiskInputStream(key);
        if(inputStream==null){
            return null;
        }else{
            try {
                return BitmapFactory.decodeStream(inputStream);
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /***
     * 返回缓存内容的 InputStream
     * @param key 存储key值，字符string
     * @return InputStream缓存内容
     */
    public InputStream getDiskInputStream(String key){
        return getDiskInputStream(key,false);
    }
    /***
     * 返回缓存内容的 InputStream
     * @param key 存储key值，字符string
     * @param checkValid 是否将无效的内容转成null
     * @return InputStream缓存内容
     */
    public InputStream getDiskInputStream(String key,boolean checkValid){
        // Uses the same lookup and expiry rules as getDiskCache, but returns the stream unread, so
        // the caller must close it, as getDiskBitmap does.
        InputStream inputStream=null;
        DiskLruCache.Snapshot snapshot=null;
        if(mDiskLruCache==null){
            return null;
        }
        try {
            snapshot=mDiskLruCache.get(key);
            if(snapshot==null||snapshot.getValidTime()<0){
                return inputStream;
            }
            if(snapshot.getValidTime()>0&&checkValid){
                if(System.currentTimeMillis()-snapshot.getCreateTime()<snapshot.getValidTime()){
                    inputStream=snapshot.getInputStream(0);
                }else{
                    if(CacheCenterConfiguration.getConfiguration().isDeleteDiskLruCache()){
                        mDiskLruCache.remove(key);
                    }
                    return null;
                }
            }else{
                inputStream=snapshot.getInputStream(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return inputStream;
    }

    /****
     * 获取内容
     * @param key 存储key值，字符string
     * @return  String对应内容
     */
    public String getString(String key){
        return getString(key,false);
    }
    /****
     * 获取内容
     * @param key 存储key值，字符string
     * @param checkValid 检查是否有效，如果无效转成null
     * @return  String对应内容
     */
    public String getString(String key,boolean checkValid){
        // Uses the same expiry rules as getDiskCache, reading value 0 as a String through the
        // snapshot.
        String value=null;
        DiskLruCache.Snapshot snapshot=null;
        if(mDiskLruCache==null){
            return null;
        }
        try {
            snapshot=mDiskLruCache.get(key);
            if(snapshot==null){
                return null;
            }
            if(snapshot.getValidTime()<0){
                return null;
            }
            if(snapshot.getValidTime()>0&&checkValid){
                if(System.currentTimeMillis()-snapshot.getCreateTime()<snapshot.getValidTime()){
                     value=snapshot.getString(0);
                }else{
                    if(CacheCenterConfiguration.getConfiguration().isDeleteDiskLruCache()){
                        mDiskLruCache.remove(key);
                    }
                    return null;
                }
            }else{
                value=snapshot.getString(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(value==null){
            return null;
        }
        return value;
    }

    /****
     * 默认缓存文件的路径创建目录
     * @param context
     * @return 返回缓存目录
     */
    private File getDiskCacheFilePath(Context context){
        // A null folder name becomes an empty string and is appended directly to the configured
        // path with no separator, so the path /data/cache/ and the folder img give
        // /data/cache/img.
        String diskCacheFolder=CacheCenterConfiguration.getConfiguration().getDiskCacheFolderNamae()==null?"":CacheCenterConfiguration.getConfiguration().getDiskCacheFolderNamae();
        // Without a configured path, the default directory from CacheDir is used and the folder
        // name is ignored.
        File filePath= CacheCenterConfiguration.getConfiguration().getmDiskCacheFilePath()==null?
                CacheDir.getDiskCacheDir(context, "")
                :new File(CacheCenterConfiguration.getConfiguration().getmDiskCacheFilePath()+diskCacheFolder);
        return filePath;
    }


    /****
     * 判断是否开启DiskLurCache
     ***/
    private void diskLurCacheStatus(){
        // Only logs; the constructor checks the same flag itself before opening the cache.
        if(!CacheCenterConfiguration.getConfiguration().isOpenDiskLruCache()){
            Log.e("DiskLurCacheInfo"," isOpenDiskLruCache = false ，DiskLurCacheInfo+++++ 未开启DiskLurCache,请在 CacheConfiguration 类进行开启设置");
        }
    }


}
