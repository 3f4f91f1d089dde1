/*
 * Uploads local video files to a cloud video bucket through one shared instance. getInstance
 * lazily builds that instance with a fixed app id and the video file type. upload first refreshes
 * the signature via SignUtil, then derives a timestamped remote name that keeps the file's
 * extension and stores it in remoteName. It then queues a VideoUploadTask carrying that signature.
 * deleteVideo builds its task from remoteName, so it does nothing before the first upload.
 */
package com.brarotec.util;

import android.content.Context;

import com.brarotec.framework.application.AppApplication;
import com.brarotec.framework.log.L;
import com.tencent.upload.Const;
import com.tencent.upload.UploadManager;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.VideoAttr;
import com.tencent.upload.task.impl.FileDeleteTask;
import com.tencent.upload.task.impl.VideoUploadTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 腾讯万象优图上传视频
 */

public class VideoUploader {

    private static String appTag = "braroTec";

    private static VideoUploader instance;
    private Context context;
    private String authorization;
    private UploadManager uploadManager;
    private VideoUploadTask uploadTask;
    private String remoteName;

    public VideoUploader(Context context, String appid, Const.FileType type, String tag) {
        uploadManager = new UploadManager(context, appid, type, tag);

    }

    public static VideoUploader getInstance() {

        // Locks on the static tag string, so concurrent first calls create only one instance.
        synchronized (appTag) {
            if (instance == null) {
                instance = new VideoUploader(AppApplication.sContext, String.valueOf(10028489), Const.FileType.Video, appTag);

            }
        }

        return instance;
    }


    public void upload(String filePath, IUploadTaskListener listener) {
        // A new signature is made for every upload, so each task carries a fresh 30-day expiry.
        refreshAuth();

        VideoAttr videoAttr = new VideoAttr();
        videoAttr.isCheck = false;//是否过审核
        videoAttr.title = "Android-video" + System.currentTimeMillis();
        videoAttr.desc = "cos-video-desc" + filePath;

        L.e("TAG", "videoAttr.isCheck---->" + videoAttr.isCheck + "videoAttr.title---->" + videoAttr.title + "videoAttr.desc---->" + videoAttr.desc);

        // The extension keeps its dot and comes from the last dot of the final path segment. For
        // example, /sdcard/a.b/clip.mp4 gives .mp4, dots in directory names are ignored, and a
        // name with no dot gives an empty extension.
        String[] pathParts = filePath.split("[/]");
        String extension = pathParts[pathParts.length - 1].lastIndexOf(".") < 0 ? "" : pathParts[pathParts.length - 1].substring(pathParts[pathParts.length - 1].lastIndexOf("."));
        String baseName = "APP_AND" + System.currentTimeMillis();
        // Kept so deleteVideo can refer to the most recently uploaded file.
        remoteName = baseName + extension;
        // Files are grouped into one folder per upload day, e.g. /APP/<today>/APP_AND<millis>.mp4.
        String uploadPath = "/APP/" + todayDate() + File.separator + baseName + extension;
        L.e("TAG", "uploadPath" + uploadPath);

        uploadTask = new VideoUploadTask("sunvideo", filePath, uploadPath, "", videoAttr, listener);
        uploadTask.setAuth(authorization);
        uploadManager.upload(uploadTask);
    }


    public void deleteVideo(FileDeleteTask.IListener listener) {
        // Before any upload, remoteName is null and no task is made.
        if (remoteName != null) {
            FileDeleteTask task = new FileDeleteTask(remoteName, Const.FileType.Video, "sunvideo", listener);
        }
    }

    private void refreshAuth() {
        int appid = 10028489;
        String bucket = "sunvideo";
        String secretId = "YOUR_SECRET_ID";
        String secretKey = "YOUR_SECRET_KEY";
        // Expiry is in Unix seconds: now plus 30 days, which is 2,592,000 seconds.
        long expired = System.currentTimeMillis() / 1000 + 30 * 24 * 60 * 60;// 签名过期时间

        authorization = SignUtil.signWithExpiry(appid, secretId, secretKey, expired, bucket);
    }

    private String todayDate() {
        // Day folder name formatted in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
