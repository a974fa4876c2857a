/*
 * Binds each MemberApplicationBean into an item_mine_application row, showing its title as text
 * and its idRes drawable as the icon.
 */
package com.fennovik.android1.user.ui.account.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fennovik.android1.user.R
import com.fennovik.android1.user.ui.member.bean.MemberApplicationBean

/**
 * <pre>
 *     desc   : 我的应用模块adapter
 * </pre>
 */
class MineApplicationAdapter(datas: List<MemberApplicationBean>) : BaseQuickAdapter<MemberApplicationBean, BaseViewHolder>(
    R.layout.item_mine_application , datas) {

    override fun convert(holder: BaseViewHolder?, bean: MemberApplicationBean?, position: Int) {
        // A null bean or holder leaves the row unbound instead of throwing.
        bean ?: return
        holder ?: return
        holder.setText(R.id.tv_title, bean.title)
                .setImageResource(R.id.iv_icon, bean.idRes)
    }

}
