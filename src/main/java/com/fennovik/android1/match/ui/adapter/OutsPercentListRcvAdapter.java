package com.fennovik.android1.match.ui.adapter;

import com.fennovik.android1.match.model.OptionPercent;

import java.util.List;

/**
 * The player comparison of the MOBA games' player tab; rows as in PercentListRcvAdapter, under the
 * page's team header.
 */
public class OutsPercentListRcvAdapter extends PercentListRcvAdapter {

    public OutsPercentListRcvAdapter(List<OptionPercent> data) {
        super(data);
    }
}
