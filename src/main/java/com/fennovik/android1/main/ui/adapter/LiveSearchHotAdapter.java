/*
 * Reuses the history chip binding for popular search terms, then overrides the chip's text colour
 * and background. The colour is resolved through SkinCompatResources so that it follows the active
 * skin.
 */
package com.fennovik.android1.main.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.data.live.data.entity.LiveSearchPopular;
import com.fennovik.android1.main.R;

import java.util.List;

public class LiveSearchHotAdapter extends LiveSearchHistoryAdapter {

    public LiveSearchHotAdapter(List<LiveSearchPopular> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSearchPopular item, final int position) {
        // The parent sets the text first; the styling below only changes colour and background.
        super.convert(helper, item, position);
        TextView textView = helper.getView(R.id.tvSearch);
        helper.setTextColor(R.id.tvSearch, SkinCompatResources.c(mContext, R.color.skin_B6BFCE_66FFFFFF));
        helper.setBackgroundRes(R.id.tvSearch, R.drawable.q_n);
    }
}
