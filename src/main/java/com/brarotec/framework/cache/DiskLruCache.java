/*
 * Wraps the library DiskLruCache so each entry carries the caller's values plus one extra value at
 * timeIndex holding two longs: valid time, then creation time. open asks the library for
 * valueCount+1 values per entry. An Editor's commit fills that time slot before committing. get
 * reads the two longs back into a Snapshot. Expiry is not decided here; callers compare
 * getValidTime and getCreateTime themselves.
 */
package com.brarotec.framework.cache;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/*****
 * 描述: 磁盘缓存，交给 com.jakewharton.disklrucache.DiskLruCache 读写，
 * 每个条目多存一个值，放有效时间和创建时间
 ***/
public final class DiskLruCache {

    private final com.jakewharton.disklrucache.DiskLruCache mDiskLruCache;
    /**
     * Index of the extra value that holds validTime and createTime, right after the caller's
     * values.
     */
    private final int timeIndex;

    private DiskLruCache(com.jakewharton.disklrucache.DiskLruCache diskLruCache,int timeIndex){
        this.mDiskLruCache=diskLruCache;
        this.timeIndex=timeIndex;
    }

    /****
     * 打开缓存目录，不存在时创建
     * @param directory 缓存目录
     * @param appVersion 版本号，变化时清空缓存
     * @param valueCount 每个key对应的值个数
     * @param maxSize 缓存最大字节数
     */
    public static DiskLruCache open(File directory,int appVersion,int valueCount,long maxSize) throws IOException{
        // The caller's valueCount becomes timeIndex, the first index past the caller's values.
        // Example: valueCount 1 opens the library with 2 values, where index 0 is the caller's and
        // index 1 holds the times.
        return new DiskLruCache(com.jakewharton.disklrucache.DiskLruCache.open(directory,appVersion,valueCount+1,maxSize),valueCount);
    }

    /****
     * 获取key对应的快照
     * @return 没有缓存时返回null
     */
    public Snapshot get(String key) throws IOException{
        com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot=mDiskLruCache.get(key);
        if(snapshot==null){
            return null;
        }
        // Reads back the 16 bytes Editor.commit wrote, two big-endian longs, in the same order as
        // they were written.
        DataInputStream in=new DataInputStream(snapshot.getInputStream(timeIndex));
        try {
            long validTime=in.readLong();
            long createTime=in.readLong();
            return new Snapshot(snapshot,validTime,createTime);
        } finally {
            // Only the time-slot stream is closed here; the library snapshot lives on in the
            // returned Snapshot for reading the caller's values.
            in.close();
        }
    }

    /****
     * 编辑key对应的内容
     * @return 该key正在被编辑时返回null
     */
    public Editor edit(String key) throws IOException{
        com.jakewharton.disklrucache.DiskLruCache.Editor editor=mDiskLruCache.edit(key);
        // Keeps the library's null for a key already being edited instead of wrapping it.
        return editor==null?null:new Editor(editor);
    }

    /****
     * 删除key对应的缓存
     */
    public boolean remove(String key) throws IOException{
        return mDiskLruCache.remove(key);
    }

    /******
     * 缓存条目的编辑器
     ******/
    public final class Editor{
        private final com.jakewharton.disklrucache.DiskLruCache.Editor mEditor;
        //有效时间，单位毫秒，0 为永久
        private long validTime=0;

        /**
         * Editor is an inner class rather than static, so commit can reach the outer cache's
         * timeIndex.
         */
        private Editor(com.jakewharton.disklrucache.DiskLruCache.Editor editor){
            this.mEditor=editor;
        }

        /****
         * 设置有效时间，单位毫秒，0 为永久
         */
        public void setSaveTime(long validTime){
            this.validTime=validTime;
        }

        /**
         * Callers write indexes 0 to valueCount-1; index timeIndex is reserved and filled by
         * commit.
         */
        public OutputStream newOutputStream(int index) throws IOException{
            return mEditor.newOutputStream(index);
        }

        /****
         * 写入有效时间和创建时间（当前时间）后提交
         */
        public void commit() throws IOException{
            // Every committed entry therefore carries validTime and a creation stamp taken from
            // System.currentTimeMillis() at commit time, not at edit time.
            DataOutputStream out=new DataOutputStream(mEditor.newOutputStream(timeIndex));
            try {
                out.writeLong(validTime);
                out.writeLong(System.currentTimeMillis());
            } finally {
                out.close();
            }
            // The library commit runs only after the time stream is written and closed.
            mEditor.commit();
        }
    }

    /******
     * 缓存条目的快照
     ******/
    public static final class Snapshot{
        private final com.jakewharton.disklrucache.DiskLruCache.Snapshot mSnapshot;
        private final long validTime;
        private final long createTime;

        private Snapshot(com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot,long validTime,long createTime){
            this.mSnapshot=snapshot;
            this.validTime=validTime;
            this.createTime=createTime;
        }

        public long getValidTime() {
            return validTime;
        }

        public long getCreateTime() {
            return createTime;
        }

        /**
         * Meant for caller indexes; passing timeIndex yields the raw 16 time bytes.
         */
        public InputStream getInputStream(int index){
            return mSnapshot.getInputStream(index);
        }

        public long getLength(int index){
            return mSnapshot.getLength(index);
        }

        public String getString(int index) throws IOException{
            return mSnapshot.getString(index);
        }
    }
}
