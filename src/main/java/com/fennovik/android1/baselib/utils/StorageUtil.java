/*
 * One shared instance returns the cache directory of the context AppUtils supplies.
 */
package com.fennovik.android1.baselib.utils;

import java.io.File;

/**
 * The app's own cache folder.
 */
public class StorageUtil {
    private static final StorageUtil INSTANCE = new StorageUtil();

    public static StorageUtil getInstance() {
        return INSTANCE;
    }

    public File getCacheDir() {
        return AppUtils.getContext().getCacheDir();
    }
}
