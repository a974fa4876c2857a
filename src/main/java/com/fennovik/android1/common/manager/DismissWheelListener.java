/*
 * Wheel callback whose only effect is closing its dialog; the chosen item is ignored.
 */
package com.fennovik.android1.common.manager;

import android.view.View;

import com.fennovik.android1.baselib.entity.StringWheel;
import com.fennovik.android1.baselib.widget.ColumnWheelDialog;

class DismissWheelListener implements ColumnWheelDialog.OnClickCallBack<StringWheel> {
    ColumnWheelDialog dialog;

    @Override
    public boolean onClick(View view, StringWheel stringWheel) {
        // Null when no dialog was attached, in which case the click does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
        return false;
    }
}
