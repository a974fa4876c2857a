/*
 * One selectable amount option, whose amount string is fixed by the constructor while the select
 * flag can be toggled through setSelect.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;

public class WalletMoneyList implements Serializable {
    private String money;
    private boolean select;

    public WalletMoneyList(String money, boolean select) {
        this.money = money;
        this.select = select;
    }

    public String getMoney() {
        return money;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
