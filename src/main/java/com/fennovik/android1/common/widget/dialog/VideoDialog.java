package com.fennovik.android1.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog over the match video; its listener is told of the click that closes it.
 */
public class VideoDialog extends Dialog {

    public VideoDialog(Context context) {
        super(context);
    }

    public interface onOnclickListener {
        void onClick();
    }
}
