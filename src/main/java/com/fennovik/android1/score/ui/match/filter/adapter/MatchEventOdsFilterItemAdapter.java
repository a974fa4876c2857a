/*
 * Shows each handicap option of a filter group as a grid cell with its value, item count and a
 * select icon, and toggles the option when tapped. bindData builds the label from the bean's
 * oValue and draws the selected or unselected look from isSelected. onItemClick flips isSelected
 * on the bean and posts a MatchFilterSingleEvent, built from the select key, on the
 * "MatchEventFilterRxBusEvent" LiveEventBus channel. Unlike the league adapters, it always uses
 * the z_jz cell.
 */
package com.fennovik.android1.score.ui.match.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.base.recycler.BaseRecyclerAdapter;
import com.fennovik.android1.baselib.base.recycler.BaseViewHolder;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.event.MatchFilterSingleEvent;
import com.fennovik.android1.score.data.FilterOdsBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MatchEventOdsFilterItemAdapter extends BaseRecyclerAdapter<FilterOdsBean> {

    /**
     * Filter category passed into every event this adapter posts.
     */
    private int filterType;

    public MatchEventOdsFilterItemAdapter(@NotNull Context context, int filterType) {
        super(context);
        this.filterType = filterType;
    }

    @NotNull
    @Override
    public BaseViewHolder<FilterOdsBean> onCreateHolder(@NotNull ViewGroup parent, int viewType) {
        // There is no layout mode; MatchFilterOdsAdapter lays these cells out in a fixed
        // three-column grid.
        return new MatchEventFilterItemHolder(getContext(), parent, R.layout.z_jz);
    }

    class MatchEventFilterItemHolder extends BaseViewHolder<FilterOdsBean> {

        public MatchEventFilterItemHolder(@Nullable Context context, @NotNull ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        public void bindData(FilterOdsBean data) {
            // The "球" suffix is appended unless oValue equals StringChartEncrypt.string_encrypt6,
            // which is then shown bare. equals is called on oValue, so it must not be null.
            String name = data.getoValue() + (data.getoValue().equals(StringChartEncrypt.string_encrypt6) ? "" : "球");
            setText(R.id.tvMatchEventFilterLeagueName, name);
            // getSize supplies the count shown next to the label.
            setText(R.id.tvMatchEventFilterLeagueNumber, String.valueOf(data.getSize()));
            ImageView ivSelect = (ImageView) findView(R.id.ivMatchEventFilterSelect);
            itemView.setBackgroundResource(R.drawable.u_8);
            // Applied on each bind because holders are reused across different options.
            itemView.setSelected(data.isSelected());
            if (data.isSelected()) {
                ivSelect.setVisibility(View.VISIBLE);
            } else {
                ivSelect.setVisibility(View.VISIBLE);
            }
            // setViewSelected's result drives the branch: selected cells get e_g6 and one skin
            // colour for both texts, other cells get e_g8 with separate name and count colours.
            if (setViewSelected(R.id.ivMatchEventFilterSelect, data.isSelected())) {
                setImageResource(ivSelect, R.drawable.e_g6);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueName)).setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_67B6FF_A4D3FF));
                ((TextView) findView(R.id.tvMatchEventFilterLeagueNumber)).setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_67B6FF_A4D3FF));
            } else {
                setImageResource(ivSelect, R.drawable.e_g8);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueName)).setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_B6BFCE_66FFFFFF));
                ((TextView) findView(R.id.tvMatchEventFilterLeagueNumber)).setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_d0d7e5_4cffffff));
            }

        }

        @Override
        protected void onItemClick(FilterOdsBean item) {
            super.onItemClick(item);
            // Flipped before posting so the event carries the new state. The four-argument event
            // holds the select key, filterType, size and selection, with no id or constant as the
            // league adapters send.
            item.setSelected(!item.isSelected());
            LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class)
                    .post(new MatchFilterSingleEvent(item.getSelectKey(),  filterType, item.getSize(),  item.isSelected()));
        }
    }

}
