/*
 * Read-only result of a token request: a success flag and the token string.
 */
package com.brarotec.bean;

public class QcTokenInfo {
    private boolean success;
    private String token;

    public boolean isSuccess() {
        return success;
    }

    public String getToken() {
        return token;
    }
}
