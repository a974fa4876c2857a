/*
 * Holds a static list of WrapperWebView instances and a maxSize field of 3, behind a private
 * constructor.
 */
package com.fennovik.android1.xweb;

import java.util.ArrayList;
import java.util.List;

public class XWebViewPool {

    private int maxSize = 3;

    private static List<WrapperWebView> pool;

    private XWebViewPool() {
        pool = new ArrayList<>();
    }
}
