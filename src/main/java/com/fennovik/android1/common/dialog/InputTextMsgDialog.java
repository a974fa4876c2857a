package com.fennovik.android1.common.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.fennovik.android1.baselib.R;

/**
 * The chat input at the bottom of a live room: a non-empty text is handed to the listener on
 * "send", then the input is cleared and closed.
 */
public class InputTextMsgDialog extends android.app.Dialog {

    public interface OnTextSendListener {
        void onTextSend(String text);
    }

    private final EditText editText;
    private OnTextSendListener listener;

    public InputTextMsgDialog(Context context) {
        super(context, R.style.widget_dialog);
        setContentView(R.layout.dialog_widget_input_text);
        editText = findViewById(R.id.et_widget_input_text);
        findViewById(R.id.tv_widget_input_send).setOnClickListener(v -> send());
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                send();
                return true;
            }
            return false;
        });
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnTextSendListener(OnTextSendListener listener) {
        this.listener = listener;
    }

    /** Opens the input, with the soft keyboard for text, without it for emoji. */
    public void showInput(boolean keyboard) {
        getWindow().setSoftInputMode(keyboard ? WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                : WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        show();
        editText.requestFocus();
    }

    private void send() {
        String text = editText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (listener != null) {
            listener.onTextSend(text);
        }
        editText.setText("");
        dismiss();
    }
}
