package com.fennovik.android1.common.webview;

/**
 * The kinds of element a detail page reports when one is tapped (2 = an image, 3 = a video).
 */
public class HtmlParseData {
    public static final int TYPE_IMAGE = 2;
    public static final int IMAGE = TYPE_IMAGE;
}
