package com.fennovik.android1.common.widget.dialog;

import android.content.Context;

import com.fennovik.android1.common.dialog.CommonDialog;

/** A question without title, answered with confirm or cancel. */
public class ChoiceDialog extends CommonDialog {
    public ChoiceDialog(Context context, CharSequence content) {
        super(context, "", content);
    }
}
