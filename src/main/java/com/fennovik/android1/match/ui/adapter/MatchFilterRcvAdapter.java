/*
 * Binds MatchFilter entries as selectable rows with a league name, a count and a check icon. On
 * each bind, the item's isSelected flag sets the row view's selected state, the check icon's
 * selected state and the text colors. The colors are fetched through SkinCompatResources, so they
 * come from the active skin. The adapter only reads the selection flag and never changes it.
 */
package com.fennovik.android1.match.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.MatchFilter;

import java.util.List;

public class MatchFilterRcvAdapter extends BaseQuickAdapter<MatchFilter, BaseViewHolder> {

    public MatchFilterRcvAdapter(List<MatchFilter> items) {
        super(R.layout.g_n, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchFilter item, int position) {
        helper.itemView.setSelected(item.isSelected());
        helper.setText(R.id.tv_filter_name, item.getLeagueName());
        // String.valueOf makes setText receive text, because an int argument would be taken as a
        // string resource id.
        helper.setText(R.id.tv_filter_num, String.valueOf(item.getNumber()));

        TextView tv_filter_name = (TextView) helper.getView(R.id.tv_filter_name);
        TextView tv_filter_num = (TextView) helper.getView(R.id.tv_filter_num);

        // The icon's selected state is set separately from the row's, so each view follows the
        // flag on its own.
        ImageView iv = (ImageView) helper.getView(R.id.ic_check);
        iv.setSelected(item.isSelected());

        if(item.isSelected()){
            tv_filter_name.setTextColor(SkinCompatResources.c(mContext, R.color.skin_67B6FF_A4D3FF));
            tv_filter_num.setTextColor(SkinCompatResources.c(mContext, R.color.skin_67B6FF_A4D3FF));
        }else{
            // Unselected rows color the name and the count differently, while selected rows use
            // one color for both.
            tv_filter_name.setTextColor(SkinCompatResources.c(mContext, R.color.skin_B6BFCE_66FFFFFF));
            tv_filter_num.setTextColor(SkinCompatResources.c(mContext, R.color.skin_d0d7e5_4cffffff));
        }
    }
}
