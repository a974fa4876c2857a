/*
 * Renders each league of a filter group as a grid cell with its alias, match count and a select
 * icon, and toggles the league when tapped. bindData draws the selected or unselected look from
 * the bean's isSelected flag. onItemClick changes that flag directly on the bean held in the
 * adapter's data, then posts a MatchFilterSingleEvent on the "MatchEventFilterRxBusEvent"
 * LiveEventBus channel. filterType travels with every event, and layoutMode chooses between two
 * cell layouts.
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

public class MatchEventFilterItemAdapter extends BaseRecyclerAdapter<MatchFilterDataLeagueBean> {


    /**
     * Filter category, fixed at construction and sent with each toggle event.
     */
    private int filterType;
    /** 列数，为 1 时使用单列布局 */
    private int layoutMode;

    /**
     * MatchFilterSubAdapter builds this adapter with its column count as layoutMode.
     */
    public MatchEventFilterItemAdapter(@NotNull Context context, int filterType, int layoutMode) {
        super(context);
        this.filterType = filterType;
        this.layoutMode = layoutMode;
    }

    @NotNull
    @Override
    public BaseViewHolder<MatchFilterDataLeagueBean> onCreateHolder(@NotNull ViewGroup parent, int viewType) {
        // A layoutMode of 1 gives the z_j2 cell; every other value, 2 or 4 for example, gives
        // z_jz.
        return new MatchEventFilterItemHolder(getContext(), parent, layoutMode == 1 ? R.layout.z_j2: R.layout.z_jz);
    }

    class MatchEventFilterItemHolder extends BaseViewHolder<MatchFilterDataLeagueBean> {

        public MatchEventFilterItemHolder(@Nullable Context context, @NotNull ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        public void bindData(MatchFilterDataLeagueBean data) {
            // The league's cnAlias is the label here, where the country adapter shows the country
            // name.
            setText(R.id.tvMatchEventFilterLeagueName, data.getCnAlias());
            setText(R.id.tvMatchEventFilterLeagueNumber, String.valueOf(data.getMatchCount()));
            ImageView ivSelect = (ImageView) findView(R.id.ivMatchEventFilterSelect);
            // Reset on each bind so a reused holder does not keep the look of the item it showed
            // before.
            itemView.setBackgroundResource(R.drawable.u_8);
            itemView.setSelected(data.isSelected());
            if (data.isSelected()) {
                ivSelect.setVisibility(View.VISIBLE);
            } else {
                ivSelect.setVisibility(View.VISIBLE);
            }
            // Selected cells take icon e_g8's counterpart e_g6 and color_theme_color on both
            // texts; unselected cells take e_g8 and two skin colours, one for the name and one for
            // the count.
            if (setViewSelected(R.id.ivMatchEventFilterSelect, data.isSelected())) {
                setImageResource(ivSelect, R.drawable.e_g6);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueName)).setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color));
                ((TextView) findView(R.id.tvMatchEventFilterLeagueNumber)).setTextColor(SkinCompatResources.getColor(getContext(), R.color.color_theme_color));
            } else {
                setImageResource(ivSelect, R.drawable.e_g8);
                ((TextView) findView(R.id.tvMatchEventFilterLeagueName)).setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_40495A_66FFFFFF));
                ((TextView) findView(R.id.tvMatchEventFilterLeagueNumber)).setTextColor(SkinCompatResources.getColor(getContext(), R.color.skin_20242D_ccFFFFFF));
            }

        }

        @Override
        protected void onItemClick(MatchFilterDataLeagueBean item) {
            super.onItemClick(item);
            // Toggled in place before the post, so the event reports the state after the tap. This
            // adapter sends the league id with the constant 1, unlike the country adapter, which
            // sends the category id with 3.
            item.setSelected(!item.isSelected());
            LiveEventBus.get("MatchEventFilterRxBusEvent", MatchFilterSingleEvent.class)
                    .post(new MatchFilterSingleEvent(item.getId(), 1, filterType, item.getMatchCount(), item.isSelected()));
        }
    }

}
