package com.fennovik.android1.baselib.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/** A dialog to pick one item of a wheel; its callback gets the clicked button and the item. */
public class ColumnWheelDialog<T> extends Dialog {

    public interface OnClickCallBack<T> {
        /** True keeps the dialog open. */
        boolean onClick(View view, T selected);
    }

    public ColumnWheelDialog(Context context) {
        super(context);
    }
}
