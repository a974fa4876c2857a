package com.fennovik.android1.widget;

import android.content.Context;

import com.fennovik.android1.baselib.R;
import com.fennovik.android1.common.dialog.CommonDialog;

/** Tells that only the emperor nobility may send a horn; "sure" leads to the nobility centre. */
public class HornRightDialog extends CommonDialog {

    public HornRightDialog(Context context) {
        super(context, context.getString(R.string.horn_right_title), context.getString(R.string.horn_right_content));
        setSureText(context.getString(R.string.horn_right_sure));
    }
}
