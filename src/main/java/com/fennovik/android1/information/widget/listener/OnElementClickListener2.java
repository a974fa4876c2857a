package com.fennovik.android1.information.widget.listener;

import java.util.List;

/**
 * Told when an element of an item is tapped: the item, the element's address, its type
 * (HtmlParseData), the item's position, the element's index and all the addresses of its kind.
 */
public interface OnElementClickListener2<T> {
    void onElementClick(T data, String url, int type, int position, List<String> urls);
}
