/*
 * Maps a JSON string to a QcImageInfo with the shared Gson; null input returns null without
 * parsing.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.QcImageInfo;

public class QcImageInfoParse extends BaseParse {
    public static QcImageInfo parseToObject(String data) {
        if (data == null) {
            return null;
        } else {
            return getGson().fromJson(data, QcImageInfo.class);
        }
    }
}
