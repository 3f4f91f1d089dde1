/*
 * Measures a file, or everything under a folder by walking it recursively, in bytes, then divides
 * the total into the unit chosen by sizeType.
 */
package com.brarotec.utils;

import java.io.File;

/**
 * 文件或文件夹大小. sizeType: 1 = B, 2 = KB, 3 = MB, 4 = GB
 */
public class FileSizeUtil {

    public static double getFileOrFilesSize(String filePath, int sizeType) {
        // The divisor is 1024 raised to sizeType minus 1: 3,145,728 bytes with sizeType 3 gives
        // 3145728 / 1048576 = 3.0.
        return getSize(new File(filePath)) / Math.pow(1024, sizeType - 1);
    }

    private static long getSize(File file) {
        // Anything that is not a directory counts as its own length, so plain files end the
        // recursion.
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += getSize(child);
        }
        return size;
    }
}
