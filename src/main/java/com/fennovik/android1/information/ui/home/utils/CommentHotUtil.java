/*
 * Both public setters forward to bindCommentView, so all three entry points render the same way.
 */
package com.fennovik.android1.information.ui.home.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovik.android1.common.utils.CommondUtil;
import com.fennovik.android1.information.R;

/**
 * A row's comment count next to its icon; a hot icon from HOT_COUNT comments on, no text at 0.
 */
public class CommentHotUtil {
    private static final int HOT_COUNT = 100;

    public static void bindCommentView(Context context, ImageView icon, TextView countView, int count) {
        // For example, 99 comments give the plain icon and 100 give the hot one, since HOT_COUNT
        // is inclusive.
        icon.setImageResource(count >= HOT_COUNT ? R.drawable.info_ic_comment_hot : R.drawable.info_ic_comment);
        // Zero and negative counts clear the text rather than show 0; positive counts go through
        // CommondUtil.formatCount.
        countView.setText(count > 0 ? CommondUtil.formatCount(count, context) : "");
    }

    public static void setCommentCount(Context context, ImageView icon, TextView countView, int count) {
        bindCommentView(context, icon, countView, count);
    }

    public static void setCommentHot(Context context, ImageView icon, TextView countView, int count) {
        bindCommentView(context, icon, countView, count);
    }
}
