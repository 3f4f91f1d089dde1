/*
 * Starts the camera, gallery and crop screens for an avatar, with request codes 4, 2 and 3, and
 * writes the final bitmap to app-private storage. The results arrive in the calling activity's
 * onActivityResult, so that activity must tell the codes apart. A cropped bitmap from the result
 * extras is what saveBitmap expects.
 */
package com.brarotec.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.brarotec.framework.application.AppApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像: 拍照 (请求码 4)、相册 (2)、裁剪 (3, 结果在 "data") 与保存到 getFilesDir()/brarotec.jpg
 */
public class PhotoUtils {

    /**
     * The same file name is used for the camera target on external storage and for the saved copy
     * in getFilesDir(), two different folders.
     */
    private static final String AVATAR_NAME = "brarotec.jpg";

    public static boolean hasSdcard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 照片写到 <外部存储>/BraroTec/image/brarotec.jpg
     */
    public static void camera(Activity activity) {
        File dir = new File(Environment.getExternalStorageDirectory(), "BraroTec/image");
        // Creating the folder first lets the camera write into it; mkdirs does nothing when the
        // folder already exists.
        dir.mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full photo to this file, so a later capture
        // replaces the earlier one.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir, AVATAR_NAME)));
        activity.startActivityForResult(intent, 4);
    }

    public static void gallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, 2);
    }

    public static void crop(Uri uri, Activity activity) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Asks for a square crop (1:1) scaled to 250 by 250 pixels; return-data makes the bitmap
        // come back in the result intent.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);
        activity.startActivityForResult(intent, 3);
    }

    /**
     * 存为 getFilesDir()/brarotec.jpg, 由 ImageFileUtils.readBitmap 读取; a null bitmap leaves the
     * stored file as it is.
     */
    public static void saveBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        // Needs AppApplication.sContext to be set before the first call.
        File file = new File(AppApplication.sContext.getFilesDir(), AVATAR_NAME);
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
