/*
 * Binds a player's career statistics rows. seasonMode is fixed at construction and picks both the
 * layout for item type 1 and which fields type 0 rows show. Type 0 always uses the same layout. In
 * season mode it fills season, team and nine stat columns; otherwise it fills season, tournament,
 * team logo, seven counts and a colour-coded rating. Missing string values show as "-". convert
 * binds only type 0, so type 1 rows show their layout unchanged.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.graphics.Color;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.BasketBallPlayerCareerStat;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.score.R;

public class BasketBallPlayerCareerStatAadapter extends BaseMultiItemQuickAdapter<BasketBallPlayerCareerStat, BaseViewHolder> {

    private boolean seasonMode;//true按赛季 false按赛事

    public BasketBallPlayerCareerStatAadapter(boolean seasonMode) {
        // Passes null data to the base adapter, so the list starts with no rows.
        super(null);
        this.seasonMode = seasonMode;
        addItemType(0, R.layout.z_r0);
        addItemType(1, seasonMode ? R.layout.z_me : R.layout.z_m4);
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketBallPlayerCareerStat item, int position) {
        int itemType = helper.getItemViewType();
        switch (itemType) {
            case 0:
                if (seasonMode) {
                    helper.setText(R.id.tv_0, item.getSeasonName());
                    helper.setText(R.id.tv_1, item.getTeamName());
                    // Null or empty counts show "-" instead of the raw value.
                    helper.setText(R.id.tv_2, TextUtils.isEmpty(item.playerCount) ? "-" : item.playerCount + "");
                    helper.setText(R.id.tv_3, TextUtils.isEmpty(item.points) ? "-" : item.points + "");
                    helper.setText(R.id.tv_4, TextUtils.isEmpty(item.rebounds) ? "-" : item.rebounds + "");
                    helper.setText(R.id.tv_5, TextUtils.isEmpty(item.assists) ? "-" : item.assists + "");
                    helper.setText(R.id.tv_6, TextUtils.isEmpty(item.steals) ? "-" : item.steals + "");
                    helper.setText(R.id.tv_7, TextUtils.isEmpty(item.blocks) ? "-" : item.blocks + "");
                    helper.setText(R.id.tv_8, TextUtils.isEmpty(item.turnovers) ? "-" : item.turnovers + "");
                    helper.setText(R.id.tv_9, TextUtils.isEmpty(item.personalFouls) ? "-" : item.personalFouls + "");
                    // The plus-minus value is always red, whatever its sign.
                    helper.setText(R.id.tv_10, TextUtils.isEmpty(item.plusMinus) ? "-" : item.plusMinus + "").setTextColor(R.id.tv_10, Color.parseColor("#f26161"));
                } else {
                    helper.setText(R.id.tv_0, item.getSeasonName());
                    helper.setText(R.id.tv_1, item.getTournamentName());
                    // In BaseViewHolder.setGone the boolean means visible, so this hides tv_2 and
                    // shows the team logo row.
                    helper.setGone(R.id.tv_2, false);
                    helper.setGone(R.id.ll_team_logo_layout, true);
                    ImgLoadUtil.loadMipmapImage(mContext, item.teamLogo, (ImageView) helper.getView(R.id.iv_team_logo));
                    helper.setText(R.id.tv_3, TextUtils.isEmpty(item.playerCount) ? "-" : item.playerCount + "");
                    helper.setText(R.id.tv_4, TextUtils.isEmpty(item.firstCount) ? "-" : item.firstCount + "");
                    // playerTime is a number, so 0 rather than an empty string marks it as
                    // missing.
                    helper.setText(R.id.tv_5, item.playerTime == 0 ? "-" : item.playerTime + "");
                    helper.setText(R.id.tv_6, TextUtils.isEmpty(item.goals) ? "-" : item.goals + "");
                    helper.setText(R.id.tv_7, TextUtils.isEmpty(item.assists) ? "-" : item.assists + "");
                    helper.setText(R.id.tv_8, TextUtils.isEmpty(item.yellowCards) ? "-" : item.yellowCards + "");
                    helper.setText(R.id.tv_9, TextUtils.isEmpty(item.redCards) ? "-" : item.redCards + "");
                    float score = item.score;
                    String res;
                    // Each bound is strict: 9.6 gets #fd5b5b, 8.7 gets #f5a623, and 7.5 drops to
                    // #36c899. 6.5 or any other non-zero value at or below it, negatives included,
                    // gets #666666, and exactly 0 shows "-".
                    if (score > 9.5) {
                        res = "<font color=#fd5b5b>" + score + "</font>";
                    } else if (score > 8.5) {
                        res = "<font color=#f5a623>" + score + "</font>";
                    } else if (score > 7.5) {
                        res = "<font color=#639ef0>" + score + "</font>";
                    } else if (score > 6.5) {
                        res = "<font color=#36c899>" + score + "</font>";
                    } else if (score == 0) {
                        res = "<font color=#222222>" + "-" + "</font>";
                    } else {
                        res = "<font color=#666666>" + score + "</font>";
                    }
                    ((TextView) helper.getView(R.id.tv_10)).setText(Html.fromHtml(res));
                }
                break;
        }
    }
}
