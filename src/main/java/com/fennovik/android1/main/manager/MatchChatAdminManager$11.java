package com.fennovik.android1.main.manager;

import com.fennovik.android1.common.widget.dialog.ChoiceDialog;

class MatchChatAdminManager$11 implements ChoiceDialog.SureOrCancelListener {

    ChoiceDialog dialog;
    String userId;
    MatchChatAdminManager manager;

    @Override
    public void cancel() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void sure() {
        if (dialog != null) {
            dialog.dismiss();
        }

        manager.muteViewModel.sendUnmuteUser(manager.roomParams.getChatId(), manager.roomParams.getRoomId(), userId);
    }
}
