/*
 * Confirms lifting a device ban for a chat user through the manager's mute view model; manager and
 * userInfo are read without checks and must be set first.
 */
package com.fennovik.android1.common.manager;

import com.fennovik.android1.baselib.data.live.ChatUserInfo;
import com.fennovik.android1.common.widget.dialog.ChoiceDialog;

class UnbanDeviceConfirmListener implements ChoiceDialog.SureOrCancelListener {
    ChatUserInfo userInfo;
    ChoiceDialog dialog;
    TopicChatAdminManager manager;

    @Override
    public void cancel() {
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void sure() {
        manager.muteVM.sendUnBanDevice(manager.conversation.id, "", userInfo.getUserId(), new TopicChatAdminManager.VisitNetSucess() {
            @Override
            public void onVisitResult(boolean result) {
                // Success alone closes the dialog; a failed result leaves it open.
                if (result) {
                    dialog.dismiss();
                }
            }
        });
    }
}
