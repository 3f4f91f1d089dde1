/*
 * Turns a JSON array string into a list of InterestlableInfo with the shared Gson and the
 * InterestlableInfoListType token.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.InterestlableInfo;

import java.util.List;

public class InterestlableInfoParse extends BaseParse {
    public static List<InterestlableInfo> parseToObject(String data) {
        // Null input returns null without touching Gson.
        if (data == null) {
            return null;
        } else {
            return getGson().fromJson(data, new InterestlableInfoListType().getType());
        }
    }
}
