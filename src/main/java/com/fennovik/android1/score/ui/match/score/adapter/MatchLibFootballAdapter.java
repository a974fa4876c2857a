/*
 * Holds MatchLibFootballBean items in an initially empty ArrayList without naming a layout id, and
 * convert sets nothing, so each row stays exactly as inflated.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.MatchLibFootballBean;

import java.util.ArrayList;

public class MatchLibFootballAdapter extends BaseQuickAdapter<MatchLibFootballBean, BaseViewHolder> {

    public MatchLibFootballAdapter(Context context) {
        super(new ArrayList<>());


    }

    @Override
    protected void convert(BaseViewHolder holder, MatchLibFootballBean item, int pos) {

    }
}
