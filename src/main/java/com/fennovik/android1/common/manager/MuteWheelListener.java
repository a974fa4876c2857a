/*
 * Turns a wheel pick into a mute confirmation: the picked duration in minutes selects a timed mute
 * dialog or, for the sentinel value, a permanent one.
 */
package com.fennovik.android1.common.manager;

import android.view.View;

import com.fennovik.android1.baselib.data.live.ChatUserInfo;
import com.fennovik.android1.baselib.entity.StringWheel;
import com.fennovik.android1.baselib.widget.ColumnWheelDialog;

// 其他禁言的滚轮事件
class MuteWheelListener implements ColumnWheelDialog.OnClickCallBack<StringWheel> {
    ColumnWheelDialog dialog;
    ChatUserInfo userInfo;
    TopicChatAdminManager manager;
    @Override
    public boolean onClick(View view, StringWheel stringWheel) {
        if (dialog != null) {
            // The wheel is closed first so only the confirmation dialog remains on screen.
            dialog.dismiss();
        }
        int minutes = stringWheel.getText();
        // Integer.MAX_VALUE marks the permanent option; any other value, such as 30, becomes
        // showMuteDialog(userInfo, 30).
        if (minutes == Integer.MAX_VALUE) {
            manager.showPermanentMuteDialog(userInfo);
        } else {
            manager.showMuteDialog(userInfo, minutes);
        }
        return false;
    }
}
