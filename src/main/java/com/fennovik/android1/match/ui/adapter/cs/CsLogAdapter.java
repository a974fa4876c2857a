/*
 * Binds each CsLogData to a two-text row holding its log time and its content.
 */
package com.fennovik.android1.match.ui.adapter.cs;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.cs.CsLogData;

import java.util.ArrayList;

/**
 * The CS match log: one row per logged event, its time and text.
 */
public class CsLogAdapter extends BaseQuickAdapter<CsLogData, BaseViewHolder> {

    /**
     * The context is not kept. The list starts empty and is filled later through the base
     * adapter's data methods.
     */
    public CsLogAdapter(Context context) {
        super(R.layout.item_cs_log, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, CsLogData item, int position) {
        helper.setText(R.id.tv_item_time, item.getLogTime());
        helper.setText(R.id.tv_item_desc, item.getContent());
    }
}
