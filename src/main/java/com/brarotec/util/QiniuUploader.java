/*
 * Uploads byte arrays to Qiniu storage through one shared instance. Each upload builds a fresh
 * UploadManager, pointed at a custom host when the server.url system property is set.
 */
package com.brarotec.util;

import android.net.Uri;

import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.Zone;

/**
 * 七牛上传工具类
 */

public class QiniuUploader {

    private static QiniuUploader instance;


    public static QiniuUploader getInstance(){
        if(instance==null){
            instance=new QiniuUploader();
        }

        return instance;
    }

    public void upload(byte[] data, String key, String token, UpCompletionHandler listener){
        // The stored key always gets an APP prefix, e.g. key "a.jpg" is stored as "APPa.jpg".
        key = "APP"+key;
        uploadManager().put(data, key, token, listener, null);
    }

    /**
     * Qiniu's own upload host, unless the system property server.url (a run's or a test's
     * setting) names the server to upload to.
     */
    private static UploadManager uploadManager() {
        String server = System.getProperty("server.url");
        if (server == null) {
            return new UploadManager();
        }
        Uri uri = Uri.parse(server);
        // The same host is used for all three zone entries, and the upload port comes from the
        // URL.
        Zone zone = new Zone(uri.getHost(), uri.getHost(), uri.getHost());
        return new UploadManager(new Configuration.Builder().zone(zone).upPort(uri.getPort()).build());
    }


}
