/*
 * Item provider for chat rows of view type 1: it inflates layout z_5g and, when binding, looks up
 * the row's tvNotify text view.
 */
package com.fennovik.android1.score.ui.detail.adapter.chat

import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.fennovik.android1.baselib.data.live.ChatMsgBody
import com.fennovik.android1.score.R

class NotifyProvider : BaseItemProvider<ChatMsgBody, BaseViewHolder>() {
    override fun viewType(): Int {
        return 1
    }

    override fun layout(): Int {
        return R.layout.z_5g
    }

    override fun convert(helper: BaseViewHolder?, data: ChatMsgBody, position: Int) {
        // helper may be null; the block runs only when it is present.
        helper?.run {
            val notifyTextView = getView(R.id.tvNotify) as TextView
        }
    }
}
