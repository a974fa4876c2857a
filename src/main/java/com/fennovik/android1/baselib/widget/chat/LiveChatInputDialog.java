package com.fennovik.android1.baselib.widget.chat;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.fennovik.android1.baselib.R;

/**
 * Shows the chat input (LiveChatNewLayout) at the bottom of the live room, above the keyboard.
 */
public class LiveChatInputDialog extends Dialog {

    private final LiveChatNewLayout chatLayout;

    public LiveChatInputDialog(Context context, LiveChatNewLayout chatLayout) {
        super(context, R.style.widget_dialog);
        this.chatLayout = chatLayout;
        setContentView(chatLayout);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Opens the input; for emoji (or a pack) the soft keyboard stays closed. */
    public void showInput(boolean emoji) {
        chatLayout.setReplyNickName(null);
        open(emoji);
    }

    /** Opens the input replying to nickName. */
    public void showReply(boolean emoji, String nickName) {
        chatLayout.setReplyNickName(nickName);
        open(emoji);
    }

    private void open(boolean emoji) {
        getWindow().setSoftInputMode(emoji ? WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                : WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        show();
        chatLayout.getInputEt().requestFocus();
    }

    /** Keeps the input above the keyboard while it is shown. */
    public void adjustForKeyboard(int keyboardHeight, boolean keyboardShown) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.y = keyboardShown ? keyboardHeight : 0;
        getWindow().setAttributes(params);
    }
}
