package com.fennovik.android1.utils;

/**
 * Hands a large JSON text to the next screen without putting it in an Intent.
 */
public class TempDataHolder {

    private static String data;

    public static String getData() {
        return data;
    }

    /** The caller keeps the JSON here before it starts the screen that reads it. */
    public static void setData(String json) {
        data = json;
    }
}
