package com.fennovik.android1.baselib.utils.utils;

import com.fennovik.android1.baselib.R;

/** The icons of the anchor groups' titles, by group type (14: rookie anchors); 0 for none. */
public final class AnchorTitleBuilder {

    public static int getTitleIconRes(String type) {
        if ("14".equals(type)) {
            return R.drawable.ic_anchor_title_rookie;
        }
        return 0;
    }
}
