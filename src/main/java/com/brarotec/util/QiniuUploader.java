package com.brarotec.util;

import com.qiniu.android.c.l;
import com.qiniu.android.c.n;

/**
 * 七牛上传工具类
 */

public class QiniuUploader {

    private de.a.a.a.a.a uploader;
    private static QiniuUploader instance;


    public static QiniuUploader getInstance(){
        if(instance==null){
            instance=new QiniuUploader();
        }

        return instance;
    }

    public void upload(byte[] data, String key, String token, l listener){
        key = "APP"+key;
        new n().a(data, key, token, listener, null);
    }


}
