package com.fennovik.android1.common.sharesdk;

import android.app.Activity;

/**
 * Share sheet of news and posts: the link, WeChat and the system share.
 */
public class InfoShareDialog extends MicroVideoShareDialog {

    public InfoShareDialog(Activity context, ShareSdkParamBean param) {
        super(context, param, false, false, true);
    }
}
