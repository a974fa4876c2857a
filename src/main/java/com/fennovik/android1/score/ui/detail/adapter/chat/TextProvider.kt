/*
 * Item provider for plain text chat messages in a multi-type chat list, registered for view type
 * 0. convert prints the sender and the message. A tap is routed by the message's status either to
 * a resend or to the click listener. The callbacks are set through the setters, and each is
 * skipped when unset.
 */
package com.fennovik.android1.score.ui.detail.adapter.chat

import android.app.Activity
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.fennovik.android1.base.event.ILiveChatClickListener
import com.fennovik.android1.base.event.ILiveLongChatClickListener
import com.fennovik.android1.baselib.data.live.ChatMsgBody
import com.fennovik.android1.score.R

/**
 * Text rows (view type 0) of the match chat: "nick: content". A tap on a message that failed to
 * send (status 2) sends it again; any other tap or a long press goes to the listeners.
 */
class TextProvider(private val activity: Activity, private val roomId: String?) :
    BaseItemProvider<ChatMsgBody, BaseViewHolder>() {

    /**
     * Called with the row position after a resend so the adapter can redraw that row.
     */
    private var refreshCallback: ((Int) -> Unit)? = null
    private var chatClickListener: ILiveChatClickListener? = null
    private var longChatClickListener: ILiveLongChatClickListener? = null
    private var retryListener: LiveChatHolder.OnRetryListener? = null

    fun setRefreshCallback(callback: (Int) -> Unit) {
        refreshCallback = callback
    }

    fun setChatClickListener(listener: ILiveChatClickListener?) {
        chatClickListener = listener
    }

    fun setLongChatClickListener(listener: ILiveLongChatClickListener?) {
        longChatClickListener = listener
    }

    fun setOnRetryListener(listener: LiveChatHolder.OnRetryListener?) {
        retryListener = listener
    }

    override fun viewType(): Int = 0

    override fun layout(): Int = R.layout.item_match_chat_text

    override fun convert(helper: BaseViewHolder, data: ChatMsgBody, position: Int) {
        // A missing nick or content prints as empty, e.g. a null nick and content "hi" give ":
        // hi".
        helper.setText(R.id.tvChatContent, "${data.nickName ?: ""}: ${data.content ?: ""}")
    }

    override fun onClick(helper: BaseViewHolder, data: ChatMsgBody, position: Int) {
        if (data.status == 2) {
            // status is reset to 0 before onRetry, so the listener and the redraw both see the
            // message as no longer failed.
            data.status = 0
            retryListener?.onRetry(data)
            refreshCallback?.invoke(position)
        } else {
            chatClickListener?.onChatClick(data, position, 0)
        }
    }

    override fun onLongClick(helper: BaseViewHolder, data: ChatMsgBody, position: Int): Boolean {
        longChatClickListener?.onLongChatClick(data, position, 0)
        // Reports the press as handled only when a long-click listener exists.
        return longChatClickListener != null
    }
}
