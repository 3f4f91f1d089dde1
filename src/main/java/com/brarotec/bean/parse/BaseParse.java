package com.brarotec.bean.parse;

import com.google.gson.e;

public class BaseParse {
    private static e gson = null;

    /**
     * Creates one shared instance of e on first use and reuses it for every parser subclass.
     */
    static e getGson() {
        if (gson == null) {
            gson = new e();
        }
        return gson;
    }
}
