/*
 * Declares what a scrollable detail web view must offer a DetailScrollView: scroll range, offset
 * and direction checks, its WebView, scroll-bar settings and a scroll-bar listener.
 */
package com.fennovik.android1.information.widget;

import android.webkit.WebView;

import com.fennovik.android1.information.widget.listener.OnScrollBarShowListener;

public interface IDetailWebView {
    int getScrollRange();
    boolean canScrollVertically(int direction) ;
    int getScrollOffset();
    WebView getView();
    void setScrollBarMode(int scrollBarMode);
    void setScrollBarSize(int size);
    void setOnScrollBarShowListener(OnScrollBarShowListener listener);

    void setScrollView(DetailScrollView scrollView);


}
