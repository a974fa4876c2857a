package com.fennovik.android1.common.widget.dialog;

import android.content.Context;

import com.fennovik.android1.common.dialog.CommonDialog;
import com.fennovik.android1.common.update.PkgInfo;

/** Shows a package's title and message; a forced update has no cancel button and can't be closed. */
public class UpdateDialog extends CommonDialog {
    public UpdateDialog(Context context, PkgInfo info, boolean force) {
        super(context, info.getTitle(), info.getMsg(), force);
        setCancelable(!force);
    }
}
