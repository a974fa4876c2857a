package com.fennovik.android1.common.webview;

public class MatchWebView {
}
