/*
 * Shows each league entry of a country filter group as a grid cell with its country name, match
 * count and a select icon, and toggles that entry when tapped. The holder's bindData paints the
 * selected or unselected look from the bean's isSelected flag. Its onItemClick flips that flag on
 * the bean itself and posts a MatchFilterSingleEvent on the "MatchEventFilterRxBusEvent"
 * LiveEventBus channel, so listeners elsewhere learn of the change. The filterType given at
 * construction goes into every posted event, and layoutMode picks the cell layout.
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
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.event.MatchFilterSingleEvent;
import com.fennovik.android1.score.data.MatchFilterDataLeagueBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MatchCountryFilterItemAdapter extends BaseRecyclerAdapter<MatchFilterDataLeagueBean> {


    /**
     * Filter category copied unchanged into each posted event; set once in the constructor.
     */
    private int filterType;
    /** 列数，为 1 时使用单列布局 */
    private int layoutMode;

    /**
     * Both ints are stored as given; MatchFilterCountryAdapter passes its grid column count as
     * layoutMode, so a one-column grid gets the single-column cell.
     */
    public MatchCountryFilterItemAdapter(@NotNull Context context, int filterType, int layoutMode) {
        super(context);
        this.filterType = filterType;
        this.layoutMode = layoutMode;
    }

    @NotNull
    @Override
    public BaseViewHolder<MatchFilterDataLeagueBean> onCreateHolder(@NotNull ViewGroup parent, int viewType) {
        // Only layoutMode 1 selects z_j2; any other value, such as 3, falls back to z_jz.
        return new MatchEventFilterItemHolder(getContext(), parent, layoutMode == 1 ? R.layout.z_j2: R.layout.z_jz);
    }

    class MatchEventFilterItemHolder extends BaseViewHolder<MatchFilterDataLeagueBean> {

        public MatchEventFilterItemHolder(@Nullable Context context, @NotNull ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        public void bindData(MatchFilterDataLeagueBean data) {
            // The cell is labelled by the country name, not the league alias, and the count is
            // shown as plain decimal text.
            setText(R.id.tvMatchEventFilterLeagueName, data.getCountry());
            setText(R.id.tvMatchEventFilterLeagueNumber, String.valueOf(data.getMatchCount()));
            ImageView ivSelect = (ImageView) findView(R.id.ivMatchEventFilterSelect);
            // Background and selected flag are reapplied on every bind, because a recycled holder
            // may still carry the previous item's state.
            itemView.setBackgroundResource(R.drawable.u_8);
            itemView.setSelected(data.isSelected());
            if (data.isSelected()) {
                ivSelect.setVisibility(View.VISIBLE);
            } else {
                ivSelect.setVisibility(View.VISIBLE);
            }
            // The branch follows the boolean setViewSelected returns for the select icon: selected
            // cells get e_g6 and the same skin colour on both texts, other cells get e_g8 and
            // separate colours for name and count, all looked up through SkinCompatResources so
            // they follow the active skin.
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
        protected void onItemClick(MatchFilterDataLeagueBean item) {
            // The flag is flipped before posting, so the event carries the new state: tapping an
            // unselected entry posts true. The event uses the category id with the constant 3,
            // filterType and the match count.
            super.onItemClick(item);
            item.setSelected(!item.isSelected());
            LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class)
                    .post(new MatchFilterSingleEvent(item.getCategoryId(), 3, filterType, item.getMatchCount(), item.isSelected()));
        }
    }

}
