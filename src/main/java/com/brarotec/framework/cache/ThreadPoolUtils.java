/*
 * Lazily builds and shares one ThreadPoolExecutor for submitting Callable tasks. Core size,
 * maximum size and keep-alive time are read only when the pool is created, so setters called later
 * take effect only after the pool is shut down and rebuilt. Sizes that are unset or not positive
 * fall back to values derived from the processor count.
 */
package com.brarotec.framework.cache;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 描述: 线程池管理
 */
public class ThreadPoolUtils {

    //核心线程数
    private int corePoolSize;
    //最大工作数
    private int maximumPoolSize;
    //存活时间
    private long keepAliveTime = 2 * 1000;

    private ThreadPoolExecutor threadPoolExecutor=null;


    private long getKeepAliveTime() {
        return keepAliveTime;
    }

    public void setKeepAliveTime(long keepAliveTime) {
        // Negative values are ignored, keeping the 2000 ms default or the last valid value.
        if(keepAliveTime>=0){
        this.keepAliveTime = keepAliveTime;}
    }


    private int getCorePoolSize() {
        if(corePoolSize<=0){
            Log.e("CorePoolSize","CorePoolSize < 0 is error reset 0");
            // The fallback is written back to the field; with 4 processors, the core size becomes
            // 5 and the maximum becomes 9.
            corePoolSize=getCpuSize()+1;
        }
        return corePoolSize;
    }

    public void setCorePoolSize(int corePoolSize) {
        this.corePoolSize = corePoolSize;
    }

    private int getMaximumPoolSize() {
        if(maximumPoolSize<=0){
            Log.e("maximumPoolSize","maximumPoolSize 是大于0 的数");
            maximumPoolSize=getCpuSize()*2+1;
        }
        return maximumPoolSize;
    }

    public void setMaximumPoolSize(int maximumPoolSize) {
        this.maximumPoolSize = maximumPoolSize;
    }

    private static ThreadPoolUtils threadPoolUtils=null;

    public static ThreadPoolUtils getInstance(){
        if(threadPoolUtils==null){
            threadPoolUtils=new ThreadPoolUtils();
        }
        return threadPoolUtils;
    }

    /*****
     * 初始化线程池
     * @return
     */
    public ThreadPoolExecutor getThreadPool(){
        // Rebuilt after a shutdown. With an unbounded LinkedBlockingDeque, ThreadPoolExecutor
        // never starts threads beyond the core size. A core size above the maximum, such as 10
        // against a maximum of 9, makes the constructor throw IllegalArgumentException.
        if(threadPoolExecutor==null||(threadPoolExecutor!=null&&threadPoolExecutor.isShutdown())) {
            threadPoolExecutor = new ThreadPoolExecutor(getCorePoolSize(), getMaximumPoolSize(), getKeepAliveTime(), TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>());
        }
        return threadPoolExecutor;
    }

    /****
     * 提交执行
     * @param callable
     * @return
     */
    public Future submit(Callable callable){
        getThreadPool();
          // Both getThreadPool calls return the same executor unless it is shut down in between;
          // the returned Future carries the Callable's result or its exception.
          return getThreadPool().submit(callable);

    }

    /*******
     * 线程工作的核心数
     * @return
     */
    private int getCpuSize(){
        return Runtime.getRuntime().availableProcessors();
    }
}
