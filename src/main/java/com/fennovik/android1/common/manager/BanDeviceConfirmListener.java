/*
 * Confirms a device ban for a chat user through the manager's mute view model; whoever creates it
 * must set all three fields before the dialog can fire.
 */
package com.fennovik.android1.common.manager;

import com.fennovik.android1.baselib.data.live.ChatUserInfo;
import com.fennovik.android1.common.widget.dialog.ChoiceDialog;

// 封禁设备ID控件
class BanDeviceConfirmListener implements ChoiceDialog.SureOrCancelListener {
    ChatUserInfo userInfo;
    ChoiceDialog dialog;
    TopicChatAdminManager manager;

    @Override
    public void cancel() {
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void sure() {
        manager.muteVM.sendBanDevice(manager.conversation.id, "", userInfo.getUserId(), new TopicChatAdminManager.VisitNetSucess() {
            @Override
            public void onVisitResult(boolean result) {
                // Only a successful result closes the dialog; on failure it stays open so the user
                // can retry or cancel.
                if (result) {
                    dialog.dismiss();
                }
            }
        });
    }
}
