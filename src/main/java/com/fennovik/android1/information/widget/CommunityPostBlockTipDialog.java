package com.fennovik.android1.information.widget;

import android.app.Dialog;
import android.content.Context;

public class CommunityPostBlockTipDialog extends Dialog {
    public CommunityPostBlockTipDialog(Context context, String nickName, String content, String reason, CharSequence info) {
        super(context);
    }
}
