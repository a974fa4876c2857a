package com.fennovik.android1.score.data;

import java.util.List;

/**
 * The odds lines of the day: handicap (asia) and over / under (dx).
 */
public class FilterOdsAllBean {
    private List<FilterOdsBean> asiaRate;
    private List<FilterOdsBean> dxRate;

    public List<FilterOdsBean> getAsiaRate() {
        return asiaRate;
    }

    public List<FilterOdsBean> getDxRate() {
        return dxRate;
    }
}
