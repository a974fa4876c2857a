package com.fennovik.android1.main.manager;

import com.fennovik.android1.common.widget.dialog.ChoiceDialog;

class MatchChatAdminManager$9 implements ChoiceDialog.SureOrCancelListener {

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

        manager.muteViewModel.sendBlockUser(userId);
    }
}
