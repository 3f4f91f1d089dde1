/*
 * Decodes a local image file into a Bitmap and re-encodes it as JPEG at quality 100 into an
 * in-memory byte array.
 */
package com.brarotec.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 把本地图片转为上传用的 JPEG 字节
 */
public class ImageFactory {

    public byte[] getBitmpaBytes(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }
}
