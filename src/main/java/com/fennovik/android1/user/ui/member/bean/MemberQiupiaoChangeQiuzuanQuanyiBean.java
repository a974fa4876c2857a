/*
 * Declares no fields, so only the type itself carries meaning.
 */
package com.fennovik.android1.user.ui.member.bean;

import java.io.Serializable;

public class MemberQiupiaoChangeQiuzuanQuanyiBean implements Serializable {
}
