/*
 * Recycler adapter for a live chat list that hands each ChatMsgBody row to item providers: a
 * NotifyProvider and one TextProvider built for the given activity and room. Click, long-click and
 * retry listeners set here are forwarded to that TextProvider, which asks the adapter to redraw a
 * single row by its position.
 */
package com.fennovik.android1.score.ui.detail.adapter.chat

import android.app.Activity
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.fennovik.android1.base.event.ILiveChatClickListener
import com.fennovik.android1.base.event.ILiveLongChatClickListener
import com.fennovik.android1.baselib.data.live.ChatMsgBody
import java.util.LinkedList

open class LiveChatHolder(
    data: LinkedList<ChatMsgBody>,
    private val activity: Activity,
    private val roomId: String?
) : MultipleItemRvAdapter<ChatMsgBody, BaseViewHolder>(data) {

    interface OnRetryListener {
        fun onRetry(body: ChatMsgBody)
    }

    private var retryListener: OnRetryListener? = null

    private var chatClickListener: ILiveChatClickListener? = null
    /**
     * Declared before the init block so its null initializer runs first; registerItemProvider,
     * reached through finishInitialize, then creates the provider instead of having it reset to
     * null afterwards.
     */
    private var textProvider: TextProvider? = null

    init {
        finishInitialize()
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(NotifyProvider())

        if (textProvider == null)
            textProvider = TextProvider(activity, roomId).apply {
                setRefreshCallback { refreshItem(this@LiveChatHolder, it) }
            }
        mProviderDelegate.registerProvider(textProvider)
    }

    // 刷新单项数据
    private fun refreshItem(holder: LiveChatHolder, integer: Int) {
        holder.notifyItemChanged(integer)
    }

    fun setLongChatClickListener(listener: ILiveLongChatClickListener) {
        textProvider?.setLongChatClickListener(listener)
    }

    open fun setChatClickListener(listener: ILiveChatClickListener) {
        this.chatClickListener = listener
        textProvider?.setChatClickListener(listener)
    }

    open fun setMsgOnRetryListener(onRetryListener: OnRetryListener) {
        this.retryListener = onRetryListener
        textProvider?.setOnRetryListener(onRetryListener)
    }

    /**
     * Only stores the listener; unlike setMsgOnRetryListener it does not reach the text provider.
     */
    fun setOnRetryListener(listener: OnRetryListener?) {
        this.retryListener = listener
    }

    /**
     * Every row is mapped to type 0, so NotifyProvider, which reports type 1, is not selected by
     * this mapping.
     */
    override fun getViewType(t: ChatMsgBody): Int {
        return 0
    }
}
