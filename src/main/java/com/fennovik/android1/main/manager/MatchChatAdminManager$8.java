package com.fennovik.android1.main.manager;

import android.view.View;

import com.fennovik.android1.baselib.data.live.ChatUserInfo;
import com.fennovik.android1.baselib.entity.StringWheel;
import com.fennovik.android1.baselib.widget.ColumnWheelDialog;

class MatchChatAdminManager$8 implements ColumnWheelDialog.OnClickCallBack<StringWheel> {
    ColumnWheelDialog dialog;
    ChatUserInfo chatUserInfo;
    MatchChatAdminManager manager;

    @Override
    public boolean onClick(View view, StringWheel data) {
        if (dialog != null)
            dialog.dismiss();

        if (data.getText() == Integer.MAX_VALUE) {
            manager.showMuteDialog(chatUserInfo, 0);
        } else
            manager.showMuteDialog(chatUserInfo, data.getText());

        return false;
    }
}
