// Stand-in of Tencent's upload SDK (Wanxiang Youtu): uploads a video file to the server stand-in (POST /video/upload), reporting progress and the url it is served at.
package com.tencent.upload.task.impl;

import android.os.Handler;
import android.os.Looper;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.VideoAttr;
import com.tencent.upload.task.data.FileInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Runs on UploadManager's thread; the listener is called on the main thread. */
public class VideoUploadTask extends ITask {

    private static final int CHUNK = 64 * 1024;

    private final String bucket;
    private final String srcPath;
    private final String destPath;
    private final IUploadTaskListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String auth;

    /** bizAttr and videoAttr are not sent: nothing reads them back. */
    public VideoUploadTask(String bucket, String srcPath, String destPath, String bizAttr, VideoAttr videoAttr,
                           IUploadTaskListener listener) {
        this.bucket = bucket;
        this.srcPath = srcPath;
        this.destPath = destPath;
        this.listener = listener;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    /** POST /video/upload?bucket=&amp;path= at the system property server.url, as multipart/form-data: sign, file. */
    @Override
    public void run() {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onUploadStateChange(TaskState.SENDING);
            }
        });
        File file = new File(srcPath);
        String boundary = "----tencent-upload-" + System.currentTimeMillis();
        byte[] head = ("--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"sign\"\r\n\r\n" + auth + "\r\n"
                + "--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8);
        byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
        final long total = file.length();
        try {
            // The task posts to the address in the system property server.url rather than to
            // Tencent's cloud service, where the SDK's own task uploads. If the property is unset,
            // the URL starts with "null" and is malformed, so the task fails with code -1.
            URL url = new URL(System.getProperty("server.url") + "/video/upload?bucket=" + URLEncoder.encode(bucket, "UTF-8")
                    + "&path=" + URLEncoder.encode(destPath, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            connection.setFixedLengthStreamingMode(head.length + total + tail.length);
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                out.write(head);
                byte[] buffer = new byte[CHUNK];
                long sent = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    sent += n;
                    final long uploaded = sent;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onUploadProgress(total, uploaded);
                        }
                    });
                }
                out.write(tail);
            }
            int status = connection.getResponseCode();
            String answer = read(status < 400 ? connection.getInputStream() : connection.getErrorStream());
            if (status != 200) {
                fail(status, answer);
                return;
            }
            final FileInfo fileInfo = new FileInfo();
            fileInfo.url = new JSONObject(answer).getString("url");
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onUploadStateChange(TaskState.SUCCEED);
                    listener.onUploadSucceed(fileInfo);
                }
            });
        } catch (IOException | JSONException e) {
            fail(-1, e.toString());
        }
    }

    private void fail(final int errorCode, final String errorMsg) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onUploadStateChange(TaskState.FAILED);
                listener.onUploadFailed(errorCode, errorMsg);
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream body = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = body.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
