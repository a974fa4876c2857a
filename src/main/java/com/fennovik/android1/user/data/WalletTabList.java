/*
 * Serializable description of one payment channel tab, holding an id, a display name, a logo,
 * amount limits and a selection flag. It also keeps a raw list of preset amount strings, which
 * replayMoneyList turns into fresh WalletMoneyList options.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WalletTabList implements Serializable {
    private String channelId;
    private String showName;
    private String logoUrl;
    private int isCustomize;
    private int maxAmount;
    private int minAmount;
    private String openClient;
    private boolean select;
    private List<String> amountList;

    public String getChannelId() {
        return channelId;
    }

    public String getShowName() {
        return showName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getIsCustomize() {
        return isCustomize;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public String getOpenClient() {
        return openClient;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /** The channel's preset amounts, none selected. */
    public List<WalletMoneyList> replayMoneyList() {
        // A new list is built on every call, so toggling selection on the returned items never
        // touches amountList or the lists returned by earlier calls.
        List<WalletMoneyList> list = new ArrayList<>();
        // A null amountList yields an empty list rather than null. For example, ["10","50"] gives
        // two WalletMoneyList items in the same order.
        if (amountList != null) {
            for (String amount : amountList) {
                list.add(new WalletMoneyList(amount, false));
            }
        }
        return list;
    }
}
