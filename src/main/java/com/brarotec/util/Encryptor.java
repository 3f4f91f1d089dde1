/*
 * Computes a raw 20-byte HMAC-SHA1 of src keyed by key, both converted with the platform default
 * charset.
 */
package com.brarotec.util;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * HMAC-SHA1 签名
 */
public class Encryptor {

    public static byte[] encrypt(String src, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes(), "HmacSHA1"));
        return mac.doFinal(src.getBytes());
    }
}
