package com.dplib.updata.config;

import java.util.HashMap;

/** Stand-in for the dplib data-return SDK's settings (not served): named values such as the channel. */
public class DataReturnConfig extends HashMap<String, Object> {

    private static final DataReturnConfig CONFIG = new DataReturnConfig();

    public static DataReturnConfig getConfig() {
        return CONFIG;
    }
}
