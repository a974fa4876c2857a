package com.fennovik.android1.common.im;

public class GrayImHelper {
    private static final GrayImHelper instance = new GrayImHelper();

    public static GrayImHelper getInstance() {
        return instance;
    }
}
