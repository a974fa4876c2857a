/*
 * Lifts a user's mute in the manager's conversation after confirmation.
 */
package com.fennovik.android1.common.manager;

import com.fennovik.android1.common.widget.dialog.ChoiceDialog;

// 解禁控件的监听器
class UnmuteConfirmListener implements ChoiceDialog.SureOrCancelListener {
    ChoiceDialog dialog;
    String userId;
    TopicChatAdminManager manager;

    @Override
    public void cancel() {
        if (dialog != null) dialog.dismiss();
    }

    @Override
    public void sure() {
        // The dialog is closed before sending, so it never waits for the result.
        if (dialog != null) dialog.dismiss();
        manager.muteVM.sendUnmuteUser(manager.conversation.id, "", userId);
    }
}
