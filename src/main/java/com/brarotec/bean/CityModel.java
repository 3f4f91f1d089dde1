/*
 * Read-only city entry with its own code, a parent code and a name, all held as strings.
 */
package com.brarotec.bean;

public class CityModel {
    private String code;
    private String parentCode;
    private String name;

    public String getCode() {
        return code;
    }

    public String getParentCode() {
        return parentCode;
    }

    public String getName() {
        return name;
    }
}
