package com.fennovik.android1.common.sharesdk;

import android.app.Activity;

/**
 * The other share sheet of news and posts: the link, Weibo and QQ.
 */
public class InfoShareDialog2 extends MicroVideoShareDialog {

    public InfoShareDialog2(Activity context, ShareSdkParamBean param) {
        super(context, param, true, true, true);
    }
}
