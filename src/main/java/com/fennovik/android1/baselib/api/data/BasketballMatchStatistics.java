package com.fennovik.android1.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.widget.MatchCompareView;

/**
 * A technical statistics row (item type 2) of the basketball live page: one comparison of the two
 * teams.
 */
public class BasketballMatchStatistics implements MultiItemEntity {

    private final MatchCompareView.Model data;

    public BasketballMatchStatistics(MatchCompareView.Model data) {
        this.data = data;
    }

    public MatchCompareView.Model getData() {
        return data;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
