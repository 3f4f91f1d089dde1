/*
 * Maps a JSON string to a WXPayInfoBean with the shared Gson; null input returns null without
 * parsing.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.WXPayInfoBean;

public class WXPayInfoParse extends BaseParse {
    public static WXPayInfoBean parseToObject(String data) {
        if (data == null) {
            return null;
        } else {
            return getGson().fromJson(data, WXPayInfoBean.class);
        }
    }
}
