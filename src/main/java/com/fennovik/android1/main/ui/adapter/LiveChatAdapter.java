/*
 * Renders chat messages with BaseQuickAdapter and routes taps on them to two optional listeners
 * set after construction. convert fills each row and rebinds its click handlers, which forward
 * through notifyClick or straight to the long-click listener. The anchor's user id, fixed at
 * construction, decides which names get the anchor colour.
 */
package com.fennovik.android1.main.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.base.event.ILiveChatClickListener;
import com.fennovik.android1.base.event.ILiveLongChatClickListener;
import com.fennovik.android1.baselib.data.live.ChatMsgBody;
import com.fennovik.android1.main.R;

import java.util.ArrayList;

/**
 * The live room's chat list: each message as nickname and text, the anchor's nickname marked.
 * Clicks tell the chat listener their kind: 0 the sender's name, 2 the resend mark of a failed
 * message, 4 the message's link; a long press asks to reply.
 */
public class LiveChatAdapter extends BaseQuickAdapter<ChatMsgBody, BaseViewHolder> {

    /** Message status of a failed send. */
    private static final int STATUS_FAILED = 2;

    protected final Context context;
    private final String anchorUserId;
    private final String anchorLevelUrl;
    private ILiveChatClickListener chatClickListener;
    private ILiveLongChatClickListener longChatClickListener;

    public LiveChatAdapter(Context context, String anchorUserId, String anchorLevelUrl) {
        super(R.layout.item_live_chat, new ArrayList<>());
        this.context = context;
        this.anchorUserId = anchorUserId;
        this.anchorLevelUrl = anchorLevelUrl;
    }

    public void setOnChatClickListener(ILiveChatClickListener listener) {
        chatClickListener = listener;
    }

    public void setOnLongChatClickListener(ILiveLongChatClickListener listener) {
        longChatClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatMsgBody item, int position) {
        // With no anchor id no message is marked; otherwise a match on the sender's id picks the
        // first colour.
        boolean fromAnchor = !TextUtils.isEmpty(anchorUserId) && anchorUserId.equals(item.getUserId());
        // A nickname "abc" shows as "abc:", and an empty or null one shows as nothing.
        String name = TextUtils.isEmpty(item.getNickName()) ? "" : item.getNickName() + ":";
        helper.setText(R.id.tv_chat_name, name)
                .setTextColor(R.id.tv_chat_name, fromAnchor ? 0xFFE8541E : 0xFF4A90E2)
                .setText(R.id.tv_chat_content, item.getContent())
                .setVisibleGone(R.id.iv_chat_failed, item.status == STATUS_FAILED);
        // Handlers are set on every bind because rows are recycled; each one captures the message
        // and position of this bind.
        helper.getView(R.id.tv_chat_name).setOnClickListener(v -> notifyClick(item, 0, position));
        helper.getView(R.id.iv_chat_failed).setOnClickListener(v -> notifyClick(item, 2, position));
        helper.getView(R.id.tv_chat_content).setOnClickListener(v -> {
            // Without a link, a tap on the text does nothing.
            if (!TextUtils.isEmpty(item.getLink())) {
                notifyClick(item, 4, position);
            }
        });
        helper.getConvertView().setOnLongClickListener(v -> {
            if (longChatClickListener != null) {
                longChatClickListener.onLongChatClick(item, 0, position);
            }
            // Returning true consumes the press, so no click follows it, even when no listener is
            // set.
            return true;
        });
    }

    private void notifyClick(ChatMsgBody item, int type, int position) {
        // Clicks are dropped when no listener is set.
        if (chatClickListener != null) {
            chatClickListener.onChatClick(item, type, position);
        }
    }
}
