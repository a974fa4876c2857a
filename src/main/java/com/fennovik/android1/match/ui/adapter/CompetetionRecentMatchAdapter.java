/*
 * Binds a flat list of two row kinds into a multi-type list. Items that are HeadTitle become
 * one-line headers of date and tournament name. Every other item is cast to MatchMainInfo and
 * shown as a match row with both teams' names, scores and logos. The boolean fixed at construction
 * decides whether match rows show the iv_expand icon, and the icon's image follows each match's
 * hasFollow flag.
 */
package com.fennovik.android1.match.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapternew.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapternew.base.entity.MultiItemEntity;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.CompetetionRecentMatchBean;

/**
 * A team's schedule (isRecentMatch) or results: day / tournament headers and match rows; on the
 * results list each match has a follow star.
 */
public class CompetetionRecentMatchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private final boolean isRecentMatch;

    /**
     * Starts with no data, and sportId is accepted but not kept. Type 0 maps to the header layout
     * and type 1 to the match layout, so every item's getItemType must return 0 or 1.
     */
    public CompetetionRecentMatchAdapter(boolean isRecentMatch, int sportId) {
        super(null);
        this.isRecentMatch = isRecentMatch;
        addItemType(0, R.layout.item_esports_match_header);
        addItemType(1, R.layout.item_team_recent_match);
        // Taps on the icon reach the host through the adapter's child click listener, not the row
        // click.
        addChildClickViewIds(R.id.iv_expand);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MultiItemEntity item) {
        if (item instanceof CompetetionRecentMatchBean.HeadTitle) {
            CompetetionRecentMatchBean.HeadTitle title = (CompetetionRecentMatchBean.HeadTitle) item;
            holder.setText(R.id.tv_item_title, title.date + "  " + title.tournamentName);
            return;
        }
        // Any item that is not a header is cast here, so an item of some other class would throw
        // ClassCastException.
        CompetetionRecentMatchBean.MatchMainInfo match = (CompetetionRecentMatchBean.MatchMainInfo) item;
        holder.setText(R.id.tv_home_name, match.homeTeamName);
        holder.setText(R.id.tv_away_name, match.awayTeamName);
        holder.setText(R.id.tv_home_score, match.homeTeamScore);
        holder.setText(R.id.tv_away_score, match.awayTeamScore);
        ImgLoadUtil.loadIconImage(getContext(), match.homeTeamLogo, holder.getView(R.id.iv_home_logo));
        ImgLoadUtil.loadIconImage(getContext(), match.awayTeamLogo, holder.getView(R.id.iv_away_logo));
        // setGone(true) hides the icon, so it is visible only when isRecentMatch is false.
        holder.setGone(R.id.iv_expand, isRecentMatch);
        holder.setImageResource(R.id.iv_expand, match.hasFollow == 1 ? R.drawable.e_bp : R.drawable.e_bz);
    }
}
