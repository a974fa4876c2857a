/*
 * Membership page configuration: balances as strings, the user's current nobility as UserVipInfo,
 * and the list of VipData tiers, all read-only.
 */
package com.fennovik.android1.baselib.data.live.data.entity;

import com.fennovik.android1.baselib.data.live.UserVipInfo;

import java.util.List;

public class VipConfig {
    private String topUpBalance;
    private UserVipInfo nobility;
    /**
     * Null when no tiers were supplied, so check it before iterating.
     */
    private List<VipData> list;
    private String unTopUpBalance;
    private String balance;

    public String getBalance() {
        return balance;
    }

    public List<VipData> getList() {
        return list;
    }

    public UserVipInfo getNobility() {
        return nobility;
    }

    public String getTopUpBalance() {
        return topUpBalance;
    }

    public String getUnTopUpBalance() {
        return unTopUpBalance;
    }
}
