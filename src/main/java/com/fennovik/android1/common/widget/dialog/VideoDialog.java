package com.fennovik.android1.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;

public class VideoDialog extends Dialog {
    public VideoDialog(Context context) {
        super(context);
    }

    public interface onOnclickListener {
        void onClick();
    }
}
