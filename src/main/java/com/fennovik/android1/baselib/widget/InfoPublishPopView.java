package com.fennovik.android1.baselib.widget;

import android.app.Activity;
import android.widget.PopupWindow;

public class InfoPublishPopView extends PopupWindow {
    public InfoPublishPopView(Activity activity, String userId) {
        super(activity);
    }
}
