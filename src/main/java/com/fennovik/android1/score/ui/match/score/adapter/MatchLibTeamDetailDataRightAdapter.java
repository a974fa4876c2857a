/*
 * Binds the statistics cells for TeamDataPlayer rows. Item type 1 is a sortable header built at
 * runtime from 14 TextOrderView cells. Type 2 is a player row whose cells tv_1..tv_14 are filled
 * from the item's counts. The header item carries the order index and order status. The cell at
 * that index shows the item's status and every other cell shows status 1. The caller's funClick is
 * handed to every header cell, so taps on a column are reported back to the code that built the
 * adapter.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.TeamDataPlayer;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.detail.widget.TextOrderView;

import java.util.List;

import kotlin.jvm.functions.Function2;

public class MatchLibTeamDetailDataRightAdapter extends BaseMultiItemQuickAdapter<TeamDataPlayer, BaseViewHolder> {
    /**
     * Supplied through the constructor and passed unchanged to each header TextOrderView. The
     * adapter never invokes it itself.
     */
    Function2<Integer, Integer, Integer> funClick;

    public MatchLibTeamDetailDataRightAdapter(@Nullable List<TeamDataPlayer> data, Function2<Integer, Integer, Integer> f) {
        super(data);
        addItemType(1, R.layout.z_p7);
        addItemType(2, R.layout.z_p8);
        funClick = f;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamDataPlayer item, int index) {
        // Player rows: prepending "" turns each number into text. doubleDoubles is cast to int, so
        // a value such as 3.0 shows as 3.
        if (item.getItemType() == 2) {
            ((TextView) helper.getView(R.id.tv_1)).setText("" + item.getMatches());//出场
            ((TextView) helper.getView(R.id.tv_2)).setText("" + item.getMinutesPlayed());//分钟
            ((TextView) helper.getView(R.id.tv_3)).setText("" + item.getPoints());//得分
            ((TextView) helper.getView(R.id.tv_4)).setText("" + item.getRebounds());//篮板
            ((TextView) helper.getView(R.id.tv_5)).setText("" + item.getAssists());//助攻
            ((TextView) helper.getView(R.id.tv_6)).setText("" + item.getBlocks());//盖帽
            ((TextView) helper.getView(R.id.tv_7)).setText("" + item.getSteals());//抢断
            ((TextView) helper.getView(R.id.tv_8)).setText("" + item.getTurnovers());//失误
            ((TextView) helper.getView(R.id.tv_9)).setText("" + item.getPersonalFouls());//个犯
            ((TextView) helper.getView(R.id.tv_10)).setText("" + item.getFieldGoalsMade());//投篮%
            ((TextView) helper.getView(R.id.tv_11)).setText("" + item.getThreePointersMade());//三分%
            ((TextView) helper.getView(R.id.tv_12)).setText("" + item.getFreeThrowsMade());//罚球%
            ((TextView) helper.getView(R.id.tv_13)).setText("" + (int) item.getDoubleDoubles());//两双
            ((TextView) helper.getView(R.id.tv_14)).setText("" + item.getTripleDoubles());//三双
        }

        // Only the header type rebuilds its cells. Player rows were handled above.
        switch (item.getItemType()) {
            case 1:
                String[] titles = {"出场", "分钟", "得分", "篮板", "助攻", "盖帽", "抢断",
                        "失误", "个犯", "投篮%", "三分%", "罚球%", "两双", "三双"};
                ViewGroup container = (LinearLayout) helper.getView(R.id.layout_container);
                // The header is rebuilt from scratch on every bind. Without clearing, a recycled
                // header would gain another 14 cells each time it is bound.
                container.removeAllViews();

                // Each header cell is 50dp wide, converted to pixels for the screen density.
                int w = DisplayUtil.dp2px(50.0F);
                if (item.getItemType() == 1) {
                    // The 14 here must match the length of titles and the tv_1..tv_14 cells in player
                    // rows.
                    for (int ii = 0; ii < 14; ii++) {
                        TextOrderView textOrderView = new TextOrderView(mContext);
                        textOrderView.setItemWidth(w);
                        textOrderView.setIndex(ii);
                        // Only the column equal to getOrderIndex carries the item's order status.
                        // For example, with order index 2 the 得分 cell gets it and the other 13
                        // cells get status 1.
                        if (ii == item.getOrderIndex()) {
                            textOrderView.setStatue(item.getOrderStatue());
                        } else {
                            textOrderView.setStatue(1);
                        }
                        textOrderView.setText(titles[ii]);
                        textOrderView.setFunClick(funClick);
                        // build is called after every setter, so the cell is built with its width,
                        // index, status, title and callback already set.
                        textOrderView.build();
                        container.addView(textOrderView);
                    }
                }
                break;
        }
    }
}
