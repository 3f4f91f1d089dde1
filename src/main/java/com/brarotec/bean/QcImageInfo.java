/*
 * Read-only wrapper holding one string key and nothing else.
 */
package com.brarotec.bean;

public class QcImageInfo {
    private String key;

    public String getKey() {
        return key;
    }
}
