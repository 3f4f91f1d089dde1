/*
 * Calls getGson, which creates the shared Gson if needed, then returns null.
 */
package com.brarotec.bean.parse;

public class XXXInfoParse extends BaseParse {
    public static Object parseToObject(String data) {
        getGson();
        return null;
    }
}
