/*
 * Confirms an IP ban for a chat user through the manager's mute view model; manager and userInfo
 * are read without checks, so they must be set first.
 */
package com.fennovik.android1.common.manager;

import com.fennovik.android1.baselib.data.live.ChatUserInfo;
import com.fennovik.android1.common.widget.dialog.ChoiceDialog;

class BanIpConfirmListener implements ChoiceDialog.SureOrCancelListener {
    ChoiceDialog dialog;
    ChatUserInfo userInfo;
    TopicChatAdminManager manager;

    @Override
    public void cancel() {
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void sure() {
        manager.muteVM.sendBanIP(manager.conversation.id, "", userInfo.getUserId(), new TopicChatAdminManager.VisitNetSucess() {
            @Override
            public void onVisitResult(boolean result) {
                // The dialog stays open when the ban fails and closes only on success.
                if (result) {
                    dialog.dismiss();
                }
            }
        });
    }
}
