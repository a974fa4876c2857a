package com.fennovik.android1.baselib.api.data;

/**
 * 加载完毕
 */

public class HidePageLoading {
}
