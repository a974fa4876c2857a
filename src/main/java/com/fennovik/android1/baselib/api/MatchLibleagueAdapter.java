/*
 * Binds tournament entries to league tiles in a list. Each row shows the entry's getCnAlias text
 * and its logo loaded through Glide. Tapping a row opens the tournament detail screen with the
 * entry's sport type, tournament id and season id.
 */
package com.fennovik.android1.baselib.api;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.base.utils.launcher.ActivityLauncher;
import com.fennovik.android1.base.utils.launcher.entity.MatchLibDetailParams;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.entity.MatchLib;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.common.utils.StringUtils;

public class MatchLibleagueAdapter extends BaseQuickAdapter<MatchLib, BaseViewHolder> {
    public MatchLibleagueAdapter() {
        super(R.layout.item_match_lib_league);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MatchLib matchLib, int position) {
        baseViewHolder.setText(R.id.tv_name, matchLib.getCnAlias());
        // The logo is requested at 100 by 100 pixels, whatever the size of the source image.
        Glide.with(this.mContext).load(matchLib.getLogo()).override(100, 100).into((ImageView) baseViewHolder.getView(R.id.iv_logo));
        baseViewHolder.getConvertView().setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // mContext is cast to Activity, so the adapter must be attached within an Activity
                // context; the ids travel as strings built by concatenation, and the sport type
                // goes through StringUtils.toInt.
                ActivityLauncher.launchMatchLibDetail((Activity) MatchLibleagueAdapter.this.mContext, new MatchLibDetailParams(StringUtils.toInt(matchLib.getSportType()), "" + matchLib.getTournamentId(), "" + matchLib.getSeasonId()));
            }
        });
    }
}
