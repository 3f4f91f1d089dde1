/*
 * Turns JSON text into an instance of the given class through one shared Gson, and gives null
 * instead of throwing when parsing fails.
 */
package com.brarotec.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON 解析, 解析失败返回 null
 */
public class JsonParser {

    private static final Gson gson = new Gson();

    public static <T> T getParseBean(String json, Class<T> clazz) {
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
