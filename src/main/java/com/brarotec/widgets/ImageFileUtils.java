/*
 * Builds paths inside the app's private files folder to read saved images back as bitmaps, and
 * deletes a file given its absolute path.
 */
package com.brarotec.widgets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brarotec.framework.application.AppApplication;

import java.io.File;

/**
 * 读取、删除应用私有目录 (getFilesDir) 中的图片文件
 */
public class ImageFileUtils {

    /**
     * 读取 getFilesDir() 下名为 name 的图片, 文件不存在时返回 null
     */
    public static Bitmap readBitmap(String name) {
        File file = new File(AppApplication.sContext.getFilesDir(), name);
        if (!file.exists()) {
            return null;
        }
        // decodeFile also gives null when the file exists but cannot be decoded, so callers see
        // null in both cases.
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static void deleteFile(String absolutePath) {
        // File.delete reports failure by returning false, which is ignored here.
        new File(absolutePath).delete();
    }
}
