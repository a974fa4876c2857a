/*
 * Holds leastMoney and cashAdds as strings plus a show flag; only show can be changed after
 * creation.
 */
package com.fennovik.android1.baselib.data;

public class RegisterMoneyActivities {
    private String leastMoney;
    private boolean show;
    private String cashAdds;

    public String getCashAdds() {
        return cashAdds;
    }

    public String getLeastMoney() {
        return leastMoney;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
