/*
 * Keeps default count, tag and image path values in private fields; the private constructor means
 * no instance can be made outside this class.
 */
package com.fennovik.android1.common.baseapp;

/**缓存设置*/
public class AppCache {
    private String defaultCount = "10000";
    private String defaultTag = "锋";
    private String defaultImagePath = "Image/20160819/1471570856669.jpeg";

    private AppCache() {

    }
}
