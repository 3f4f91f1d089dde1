/*
 * Maps a JSON string to a QcTokenInfo with the shared Gson; null input returns null without
 * parsing.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.QcTokenInfo;

public class QcTokenInfoParse extends BaseParse{
    public static QcTokenInfo parseToObject(String data) {
        if (data == null) {
            return null;
        } else {
            return getGson().fromJson(data, QcTokenInfo.class);
        }
    }
}
