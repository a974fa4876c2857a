/*
 * Binds the statistics cells for LineupPlayer rows. Item type 1 builds a sortable header of 13
 * TextOrderView cells, and type 2 fills tv_1..tv_13 with rating, counts and market value. Missing
 * counts become "-" through setViewText. The rating is colored by band through HTML, and the
 * market value is shown with one decimal and its unit. The header item supplies the order index
 * and status, and funClick goes to every header cell so the caller handles column taps.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.LineupPlayer;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.detail.widget.TextOrderView;

import java.util.List;

import kotlin.jvm.functions.Function2;

public class MatchLibTeamDetailLineupRightAdapter extends BaseMultiItemQuickAdapter<LineupPlayer, BaseViewHolder> {
    /**
     * Passed unchanged to each header cell; this adapter never calls it.
     */
    Function2<Integer, Integer, Integer> funClick;

    public MatchLibTeamDetailLineupRightAdapter(@Nullable List<LineupPlayer> data, Function2<Integer, Integer, Integer> f) {
        super(data);
        addItemType(1, R.layout.z_pg);
        addItemType(2, R.layout.z_p5);
        funClick = f;
    }

    /**
     * A null value shows "-"; any other value shows its toString, so Integer 3 shows "3".
     */
    void setViewText(BaseViewHolder helper, int id, Object value) {
        if (value == null) {
            value = "-";
        }
        ((TextView) helper.getView(id)).setText(value.toString());
    }

    @Override
    protected void convert(BaseViewHolder helper, LineupPlayer item, int index) {
        if (item.getItemType() == 2) {
            Float rating = item.getRating();
            // A null rating shows "-" with no color.
            if (rating == null) {
                ((TextView) helper.getView(R.id.tv_1)).setText("-");//评分
            } else {
                String color = "";
                // The bands use strict lower bounds. 9.6 takes the first color, exactly 9.5 falls
                // to the second, and 6.5 or below takes the last.
                if (rating > 9.5) {
                    color = "#fd5b5b";
                } else if (rating > 8.5) {
                    color = "#f5a623";
                } else if (rating > 7.5) {
                    color = "#639ef0";
                } else if (rating > 6.5) {
                    color = "#36c899";
                } else {
                    color = "#666666";
                }
                // Html.fromHtml applies the font color. The rating shows two decimals, so 7.8
                // becomes "7.80" in the third band.
                String ratingHtml = "<font color=" + color + ">" + String.format("%.2f", rating) + "</font>";

                ((TextView) helper.getView(R.id.tv_1)).setText(Html.fromHtml(ratingHtml));//评分
            }

            setViewText(helper, R.id.tv_2, item.getGoals());//进球
            setViewText(helper, R.id.tv_3, item.getAssist());//助攻
            setViewText(helper, R.id.tv_4, item.getMatches());//出场
            setViewText(helper, R.id.tv_5, item.getStarted());//首发
            setViewText(helper, R.id.tv_6, item.getMinutesPlayed());//时间
            setViewText(helper, R.id.tv_7, item.getYellow());//黄牌
            setViewText(helper, R.id.tv_8, item.getRed());//红牌
            setViewText(helper, R.id.tv_9, item.getTotalShots());//射门
            setViewText(helper, R.id.tv_10, item.getPassesPercent());//传球%
            setViewText(helper, R.id.tv_11, item.getTotalDuels());//1V1成功
            setViewText(helper, R.id.tv_12, item.getMvp());//最佳
            // A null market value gives "-"; otherwise it gets one decimal, so 12 gives "12.0". A
            // non-empty unit is appended with any € removed, because the header already shows €.
            // For example, unit "万€" gives "12.0万", and a null value with that unit gives "-万".
            String money = "-";
            if (item.getMarketvalue() != null) {
                money = "" + String.format("%.1f", item.getMarketvalue());
            }
            if (!TextUtils.isEmpty(item.getMarketvalueUnit())) {
                money += item.getMarketvalueUnit().replace("€", "");
            }
            ((TextView) helper.getView(R.id.tv_13)).setText(money);//身价/€
        }

        switch (item.getItemType()) {
            case 1:
                String[] titles = {"评分", "进球", "助攻", "出场", "首发", "时间", "黄牌",
                        "红牌", "射门", "传球%", "1V1成功", "最佳", "身价/€"};
                ViewGroup container = (LinearLayout) helper.getView(R.id.layout_container);
                // Cleared on every bind so a recycled header does not pile up another 13 cells.
                container.removeAllViews();

                // The 50dp cell width is converted to pixels for the current screen density.
                int w = DisplayUtil.dp2px(50.0F);
                if (item.getItemType() == 1) {
                    // The 13 here must match the length of titles and the tv_1..tv_13 player cells.
                    for (int ii = 0; ii < 13; ii++) {
                        TextOrderView textOrderView = new TextOrderView(mContext);
                        textOrderView.setItemWidth(w);
                        textOrderView.setIndex(ii);
                        // Only the header's order index gets its order status. For example, index
                        // 0 marks 评分 and the other 12 cells get status 1.
                        if (ii == item.getOrderIndex()) {
                            textOrderView.setStatue(item.getOrderStatue());
                        } else {
                            textOrderView.setStatue(1);
                        }
                        textOrderView.setText(titles[ii]);
                        textOrderView.setFunClick(funClick);
                        textOrderView.build();
                        container.addView(textOrderView);
                    }
                }
                break;
        }
    }
}
