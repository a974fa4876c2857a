package com.fennovik.android1.common.dialog;

import android.content.Context;

import com.fennovik.android1.baselib.R;

/** Tells why the app asks for its permissions before it asks; confirm goes on to the request. */
public class PermissionDialog extends CommonDialog {
    public PermissionDialog(Context context) {
        super(context, context.getString(R.string.permission_dialog_title), context.getString(R.string.permission_dialog_content));
        setSureText(context.getString(R.string.permission_dialog_sure));
        setCancelText(context.getString(R.string.permission_dialog_cancel));
        setCancelable(false);
    }
}
