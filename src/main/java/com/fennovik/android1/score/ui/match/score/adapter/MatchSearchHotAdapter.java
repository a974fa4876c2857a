/*
 * Shows hot search terms as tags, passing each name to SubStringUtil.truncate with a limit of 6.
 * Positions 0, 1 and 2 are marked selected so their styling can differ. Every other row is
 * explicitly unselected, so recycled views don't keep the state. Background and text colour are
 * fetched through the skin library on each bind, so a skin change applies when rows are rebound.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.api.data.HotSearch;
import com.fennovik.android1.baselib.utils.SubStringUtil;
import com.fennovik.android1.score.R;

import java.util.ArrayList;

public class MatchSearchHotAdapter extends BaseQuickAdapter<HotSearch, BaseViewHolder> {

    public MatchSearchHotAdapter() {
        super(R.layout.z_gx,new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSearch item, int position) {
        TextView view = (TextView) helper.itemView;
        view.setText(SubStringUtil.truncate(item.getName(),6));
        if (position <3){
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }

        view.setBackground(SkinCompatResources.getDrawable(mContext, R.drawable.q_n));
        view.setTextColor(SkinCompatResources.getColor(mContext, R.color.skin_505B71_CCFFFFFF));
    }

}
