/*
 * Shows a notice dialog on the shared options layout. The title is the nickname, and the message
 * joins content, reason and info on three lines. Only the confirm button stays, and it closes the
 * dialog. Nothing adds to the layout's option list, so it stays empty.
 */
package com.fennovik.android1.information.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fennovik.android1.information.R;

/**
 * Tells that a user is blocked: who, the block, the reason and the time left.
 */
public class CommunityPostBlockTipDialog extends Dialog {
    private final String nickName;
    private final String content;
    private final String reason;
    private final CharSequence info;

    public CommunityPostBlockTipDialog(Context context, String nickName, String content, String reason, CharSequence info) {
        super(context);
        this.nickName = nickName;
        this.content = content;
        this.reason = reason;
        this.info = info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info_dialog_options);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(nickName);
        TextView text = findViewById(R.id.tv_dialog_message);
        text.setVisibility(View.VISIBLE);
        // content must not be null, since the StringBuilder constructor rejects null; a null
        // reason or info appears as the text null. For example, "A", "B" and "C" end up on three
        // separate lines.
        text.setText(new StringBuilder(content).append('\n').append(reason).append('\n').append(info));
        // Cancel and history are hidden, so confirm is the only button left; the back key still
        // cancels, as Dialog allows by default.
        findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        findViewById(R.id.tv_history).setVisibility(View.GONE);
        findViewById(R.id.tv_sure).setOnClickListener(v -> dismiss());
    }
}
