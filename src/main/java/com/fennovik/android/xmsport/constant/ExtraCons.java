/*
 * Holds three String key constants, each with a value identical to its own name.
 */
package com.fennovik.android.xmsport.constant;

public class ExtraCons {
    public static final String KEY_H5_TITLE = "KEY_H5_TITLE";
    public static final String KEY_H5_URL = "KEY_H5_URL";
    public static final String KEY_START_H5 = "KEY_START_H5";
}
