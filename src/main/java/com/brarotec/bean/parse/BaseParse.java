package com.brarotec.bean.parse;

import com.google.gson.Gson;

public class BaseParse {
    private static Gson gson = null;

    /**
     * Creates one shared instance of Gson on first use and reuses it for every parser subclass.
     */
    static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
