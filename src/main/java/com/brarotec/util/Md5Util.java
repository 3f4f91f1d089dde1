/*
 * Computes MD5 digests as lowercase hex for a string, a file path or an open stream. md5File opens
 * the file, delegates to md5Stream and closes it; all three share toHex. None of them throws: each
 * returns null when hashing or reading fails.
 */
package com.brarotec.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * MD5工具类
 */
public class Md5Util {

    public static String md5(String text) {
        MessageDigest msgDigest = null;
        String hexString = null;
        try {
            // Uses the platform default charset, so the digest of non-ASCII text depends on that
            // charset.
            byte[] bytes = text.getBytes();
            msgDigest = MessageDigest.getInstance("MD5");
            msgDigest.update(bytes);
            byte byteArray[] = msgDigest.digest();
            hexString = toHex(byteArray);
        } catch (Exception e) {
            
        }

        return hexString;
    }

    /**
     * 给定文件生成MD5校验码
     */
    public static String md5File(String fileName) {
        InputStream fin = null;
        String md5 = null;
        try {
            fin = new FileInputStream(fileName);
            md5 = md5Stream(fin);
        } catch (Exception e) {
            
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return md5;
    }

    /**
     * 根据指定文件流生成MD5校验码
     */
    public static String md5Stream(InputStream fin) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[1024];
            int length = -1;
            // Reads 1024-byte chunks until read returns a count of zero or less. The stream is not
            // closed here, so the caller keeps ownership of it.
            while ((length = fin.read(buffer)) > 0) {
                messageDigest.update(buffer, 0, length);
            }
            byte byteArray[] = messageDigest.digest();
            return toHex(byteArray);
        } catch (Exception e) {
            
            return null;
        }
    }

    /**
     * Each byte becomes two characters, high nibble first; the mask after the shift removes sign
     * extension. For example, byte 0xAF (-81) gives (b>>4)&0x0f = 10 and b&0x0f = 15, so "af". A
     * 16-byte MD5 digest yields 32 characters.
     */
    private static String toHex(byte[] bytes) {

        char[] HEX_CHARS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        final StringBuilder ret = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            ret.append(HEX_CHARS[(bytes[i] >> 4) & 0x0f]);
            ret.append(HEX_CHARS[bytes[i] & 0x0f]);
        }
        return ret.toString();
    }

}
