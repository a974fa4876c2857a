package com.fennovik.android1.main.manager;

import android.view.View;

import com.fennovik.android1.baselib.entity.StringWheel;
import com.fennovik.android1.baselib.widget.ColumnWheelDialog;

class MatchChatAdminManager$7 implements ColumnWheelDialog.OnClickCallBack<StringWheel> {
    ColumnWheelDialog dialog;

    @Override
    public boolean onClick(View view, StringWheel data) {
        if (dialog != null)
            dialog.dismiss();
        return false;
    }
}
