package com.fennovik.android1.common.webview;

import java.util.List;

/**
 * Told when an element of a detail page is tapped: its address, its type (HtmlParseData), its
 * position and all the addresses of its kind.
 */
public interface OnElementClickListener {
    void onElementClick(String data, int type, int position, List<String> urls);
}
