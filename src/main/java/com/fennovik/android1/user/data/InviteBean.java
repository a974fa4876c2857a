/*
 * Invitation figures on top of TemplateBean: an invite link, whole-number money amounts and a
 * count, all read through getters only.
 */
package com.fennovik.android1.user.data;

import com.fennovik.android1.common.base.template.TemplateBean;

import java.io.Serializable;

public class InviteBean extends TemplateBean implements Serializable {
    private int alreadyMoney;
    /**
     * The only text field. The int fields beside it read 0 when never filled.
     */
    private String inviteUrl;
    private int totalCommiss;
    private int totalCount;
    private int totalMoney;

    public int getAlreadyMoney() {
        return alreadyMoney;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

    public int getTotalCommiss() {
        return totalCommiss;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalMoney() {
        return totalMoney;
    }
}
