/*
 * Shows a single-choice list of odds companies as checkable text items, tracking the chosen index
 * in selIndex, which starts at 0. Tapping a different item moves selIndex, re-binds the old row
 * through notifyItemChanged, and checks the tapped view in place. Every tap, whether or not it
 * changed the choice, is then passed to the optional Action2 callback with the item and position.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.widget.CheckableTextView;
import com.fennovik.android1.common.callback.Action2;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.QueryOdsBookBeen;

import java.util.List;

public class ScoreFootballSetOddCompanyAdapter extends BaseQuickAdapter<QueryOdsBookBeen, BaseViewHolder> {

    /**
     * Public and writable from outside; writing it directly does not refresh any row.
     */
    public int selIndex;
    private Action2<QueryOdsBookBeen, Integer> clickListenre;

    public ScoreFootballSetOddCompanyAdapter(List<QueryOdsBookBeen> data) {
        super(R.layout.z_mm, data);
    }

    /**
     * Reads mData at selIndex, so the list must hold more than selIndex items or get throws.
     */
    public QueryOdsBookBeen getSelData() {
        return mData.get(selIndex);
    }


    public void setClickListenre(Action2<QueryOdsBookBeen, Integer> clickListenre) {
        this.clickListenre = clickListenre;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryOdsBookBeen item, int position) {
        CheckableTextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getName());
        if (position == selIndex) {
            tvContent.setChecked(true);
        } else {
            tvContent.setChecked(false);
        }

        // The tapped row is checked in place rather than re-bound, and only the previously chosen
        // row is refreshed.
        helper.itemView.setOnClickListener(v->{
            if (position != selIndex) {
                int old = selIndex;
                selIndex = position;
                notifyItemChanged(old);
                tvContent.setChecked(true);
            }
            if (clickListenre != null) clickListenre.call(item,position);
        });
    }
}
