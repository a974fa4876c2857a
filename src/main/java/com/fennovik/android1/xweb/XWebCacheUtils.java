/*
 * Empty class with no members, state or behavior.
 */
package com.fennovik.android1.xweb;

public class XWebCacheUtils {
}
