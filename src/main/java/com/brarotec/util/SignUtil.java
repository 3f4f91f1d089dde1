/*
 * Builds signature strings for cloud storage from an app id, a secret pair, an expiry, a file id
 * and a bucket. Both public signers call buildSign, which joins the fields as a query string and
 * encrypts it with the secret key via Encryptor. It then appends the plain text after the
 * encrypted bytes and Base64-encodes the whole. isBlank is a separate string check.
 */
package com.brarotec.util;

import android.annotation.SuppressLint;

import com.brarotec.alipay.Base64Codec;

import java.util.Random;

public class SignUtil {

    @SuppressLint("NewApi")
    private static String buildSign(int appId, String secretId, String secretKey,
                                    long expired, String fileId, String bucket) {
        String plainText;
        // Empty credentials give the string "-1" instead of a signature.
        if (secretId.isEmpty() || secretKey.isEmpty()) {
            return "-1";
        }
        // t is the current Unix time in seconds and r a random number, so two calls with equal
        // arguments give different signatures.
        plainText =
                "a=" + appId + "&k=" + secretId + "&e=" + expired + "&t=" + System.currentTimeMillis() / 1000 +
                        "&r=" + Math.abs(new Random().nextInt()) + "&f=" + fileId + "&b=" + bucket;
        byte[] srcBytes = SignUtil.encrypt(plainText, secretKey);
        // Layout is encrypted bytes first, then the plain-text bytes, both using the default
        // charset.
        byte[] srcAllBytes = new byte[srcBytes.length + plainText.getBytes().length];
        System.arraycopy(srcBytes, 0, srcAllBytes, 0, srcBytes.length);
        System.arraycopy(plainText.getBytes(), 0, srcAllBytes, srcBytes.length, plainText.getBytes().length);
        return Base64Codec.encode(srcAllBytes);
    }


    public static String signWithExpiry(int appId, String secretId, String secretKey,
                                        long expired, String bucket) {
        // Leaves the f field empty and keeps the given expiry.
        return SignUtil.buildSign(appId, secretId, secretKey, expired, "", bucket);
    }

    public static String signWithPath(int appId, String secretId, String secretKey,
                                      String fileId, String bucket) {
        // Prefixes the file id with app id and bucket and uses expiry 0. For example, appId 1,
        // bucket "b" and fileId "/v.mp4" give f=/1/b/v.mp4.
        fileId = "/" + appId + "/" + bucket + fileId;
        return SignUtil.buildSign(appId, secretId, secretKey, 0, fileId, bucket);
    }


    /**
     * Returns null if Encryptor throws, after printing the stack trace.
     */
    private static byte[] encrypt(String source, String secretKey) {
        byte[] bytes = null;
        try {
            bytes = Encryptor.encrypt(source, secretKey);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bytes;
    }

    public static boolean isBlank(String s) {
        // Treats null, whitespace-only text and the literal text null (after trimming) as blank,
        // e.g. " null " counts as blank.
        if (null == s || s.trim().equals("") || s.trim().equals("null")) {
            return true;
        }
        return false;
    }
}
