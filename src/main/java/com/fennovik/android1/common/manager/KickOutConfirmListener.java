/*
 * Kicks a user out of the manager's conversation after confirmation, using the stored user id and
 * reason.
 */
package com.fennovik.android1.common.manager;

import com.fennovik.android1.common.widget.dialog.ChoiceDialog;

// 踢出控件的监听器
class KickOutConfirmListener implements ChoiceDialog.SureOrCancelListener {
    ChoiceDialog dialog;
    String userId;
    String reason;
    TopicChatAdminManager manager;

    @Override
    public void cancel() {
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void sure() {
        // Unlike the ban listeners, the dialog closes before the request is sent, whatever its
        // result.
        if (dialog != null) dialog.dismiss();
        manager.muteVM.sendKickOutRoom(manager.conversation.id, "", userId, reason);
    }
}
