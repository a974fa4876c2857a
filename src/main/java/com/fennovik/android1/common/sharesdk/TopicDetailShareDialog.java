package com.fennovik.android1.common.sharesdk;

import android.app.Activity;

/**
 * Share sheet of topics, posts and live rooms, in the theme the caller gives: the link, WeChat
 * and the system share; the other items go to the caller's listener.
 */
public class TopicDetailShareDialog extends MicroVideoShareDialog {

    public interface OnOtherItemClickLister extends MicroVideoShareDialog.OnOtherItemClickLister {
    }

    public TopicDetailShareDialog(Activity context, ShareSdkParamBean param, int theme) {
        super(context, param, false, false, true, theme);
    }

    public TopicDetailShareDialog(Activity context, int theme) {
        this(context, null, theme);
    }
}
