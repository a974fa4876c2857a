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

    /** Opens the input, with the soft keyboard for text, without it for emoji. */
    public void showInput(boolean keyboard) {
        chatLayout.setReplyNickName(null);
        open(keyboard);
    }

    /** Opens the input replying to nickName (reply false: not replying). */
    public void showReply(boolean reply, String nickName) {
        chatLayout.setReplyNickName(reply ? nickName : null);
        open(true);
    }

    private void open(boolean keyboard) {
        getWindow().setSoftInputMode(keyboard ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                : WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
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
