/*
 * Gives a static parse method for LoginInfo that returns null.
 */
package com.brarotec.bean.parse;

import com.brarotec.bean.LoginInfo;

public class LoginInfoParse extends BaseParse {
    public static LoginInfo parseToObject(String data) {
        return null;
    }
}
