/*
 * Maps a JSON string straight to a VerificationInfo through the shared Gson instance.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.VerificationInfo;

public class VerificationParse extends BaseParse {
    public static VerificationInfo parseToObject(String data) {
        return getGson().fromJson(data, VerificationInfo.class);
    }
}
