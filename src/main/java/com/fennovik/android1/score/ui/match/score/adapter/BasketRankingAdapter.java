/*
 * Binds a basketball standings list that mixes three row kinds: group titles, column header rows
 * and team rows, each with its own layout registered in the constructor. convert dispatches on the
 * item's type. Header rows copy the item's string fields straight into the column views. Team rows
 * also get a rank colour strip, a background chosen by whether bgColor is set, a logo, a win rate
 * with a percent sign, "-" placeholders and a tap handler that opens a team detail route. An
 * exception while binding a team row is printed, and the row stays only partly bound.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.api.data.IntegralBasketballUseData;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.score.R;

import java.util.List;

public class BasketRankingAdapter extends BaseMultiItemQuickAdapter<IntegralBasketballUseData.IntegralBean, BaseViewHolder> {
    /**
     * Used only to load the team logo; every other call uses the base adapter's mContext.
     */
    private Context context;
    public BasketRankingAdapter(List<IntegralBasketballUseData.IntegralBean> list, Context context) {
        super(list);
        this.context = context;
        // getItemType of each bean picks the layout, so a bean must report one of these three
        // values to be bound.
        addItemType(IntegralBasketballUseData.TYPE_GROUP, R.layout.z_r7);
        addItemType(IntegralBasketballUseData.TYPE_HEADER, R.layout.z_jb);
        addItemType(IntegralBasketballUseData.TYPE_CONTENT, R.layout.z_jw);
    }

    @Override
    protected void convert(BaseViewHolder helper, final IntegralBasketballUseData.IntegralBean item, int position) {
        switch (item.getItemType()) {
            case IntegralBasketballUseData.TYPE_GROUP:
                helper.setText(R.id.tv_group, item.getTitle());
                break;
            case IntegralBasketballUseData.TYPE_HEADER:
                setHeaderData(helper, item);
                break;
            // Team rows arrive here, and so does any type other than group or header.
            default:
                // Any exception stops the rest of setItemData, so views after the failing call
                // keep whatever a recycled holder last showed.
                try {
                    setItemData(helper, item);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Header rows reuse the team-row view ids, so the header's own bean supplies the caption text
     * for each column.
     */
    private void setHeaderData(BaseViewHolder helper, IntegralBasketballUseData.IntegralBean item) {
        helper.setText(R.id.tv_integral_rank, item.getRank())
                .setText(R.id.tv_integral_math, item.getMath());

        helper.setText(R.id.tv_integral_team, item.getTeamName())
                .setText(R.id.tv_integral_win, item.getWRateString())
                .setText(R.id.tv_integral_win_sl, item.getGameBehind())
                .setText(R.id.tv_integral_win_sc, item.getRecentTen())
                .setText(R.id.tv_integral_jk, item.getWinType());
    }

    private void setItemData(BaseViewHolder helper, final IntegralBasketballUseData.IntegralBean item) {
        TextView tvRank = helper.getView(R.id.tv_integral_rank);
        String rankColor = item.getRankColor();
        // The strip shows only when a colour string is present and tabType is exactly 1. It is
        // hidden in every other case so a recycled row never keeps an old strip.
        if (TextUtils.isEmpty(rankColor) || item.getTabType() != 1)
            helper.setVisible(R.id.vColor, false);
        else {
            helper.setVisible(R.id.vColor, true);
            // Color.parseColor throws IllegalArgumentException on text it cannot parse. Catching
            // it leaves the strip visible with its previous background.
            try {
                View view = helper.getView(R.id.vColor);
                view.setBackgroundColor(Color.parseColor(rankColor));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        String bgColor = item.getBgColor();
        // Only whether bgColor is empty matters; its value is never parsed, and any non-empty
        // string picks the shaded skin colour.
        if (!TextUtils.isEmpty(bgColor))
            helper.getView(R.id.rl_basket_item_layout).setBackgroundColor(SkinCompatResources.c(mContext, R.color.skin_f6f7f9_14ffffff));
        else
            helper.getView(R.id.rl_basket_item_layout).setBackgroundColor(SkinCompatResources.c(mContext, R.color.skin_ffffff_05ffffff));
        tvRank.setText(item.getRank());
        // When games-behind is exactly "-", the recent-ten column uses the lighter grey; any other
        // value, including empty, uses the darker grey.
        helper.setTextColor(R.id.tv_integral_win_sc, Color.parseColor("-".equals(item.getGameBehind()) ? "#cbcbcb" : "#666666"));
        View view = helper.getView(R.id.iv_team_name_length);
        // Some layouts may lack the logo view, so loading is skipped when it is absent.
        if (view != null) {
            ImgLoadUtil.loadImage(context, item.getTeamLogo(), (ImageView) helper.getView(R.id.iv_team_name_length));
        }
        // Win rate is shown as the raw value with "%" appended, e.g. a rate of 62.5 becomes
        // "62.5%".
        helper.setText(R.id.tv_integral_win, item.getWRate() + "%");
        helper.setTextColor(R.id.tv_integral_team, SkinCompatResources.c(mContext, R.color.color_2c2a29_e6ffffff));
        helper.
                setText(R.id.tv_integral_team, item.getTeamName())
                .setText(R.id.tv_integral_math, item.getMath())
                .setText(R.id.tv_integral_win_sl, TextUtils.isEmpty(item.getGameBehind()) ? "-" : item.getGameBehind())
                .setText(R.id.tv_integral_win_sc, item.getRecentTen())
                .setText(R.id.tv_integral_jk, TextUtils.isEmpty(item.getWinType()) ? "-" : item.getWinType());
        // The listener is replaced on every bind, so it always reads the bean currently in this
        // row.
        helper.getView(R.id.tv_integral_team).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // teamId is parsed from the bean's string only at tap time, and a fixed sportId of
                // 2 is sent with it.
                ARouter.getInstance()
                        .build("/SCORE/MatchLibDetailTeamActivity")
                        .withInt("sportId", 2)
                        .withInt("teamId", Integer.parseInt(item.getTeamId()))
                        .navigation(mContext);
            }
        });
    }
}
