package com.fennovik.android1.baselib.base.recycler.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The pull-to-refresh header the app's lists share: the classic arrow and text.
 */
public class CommonRefreshHeader extends ClassicsHeader {
    public CommonRefreshHeader(Context context) {
        super(context);
    }
}
