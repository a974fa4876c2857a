package com.fennovik.android1.user.ui.member.bean

/**
 * <pre>
 *     desc   : 我的应用bean
 * </pre>
 */
data class MemberApplicationBean(
        val id: Int,
        val idRes: Int,
        val title: String
)
