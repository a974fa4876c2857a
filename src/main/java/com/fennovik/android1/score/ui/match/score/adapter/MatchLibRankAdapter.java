/*
 * Drives a league table built from four row kinds: market-value header, points header, ranking row
 * and closing remark. Header rows are rebuilt in code from TextOrderView cells; only market-value
 * headers from a source other than 1 carry sort states and the funClick callback. Ranking rows
 * fill logo, name, index and three values, stripe their background by position, and open the team
 * detail route with the row's own sport id. The remark row either explains value units or uses
 * rankingName to link to the full ranking screen.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.api.data.MatchLibRankDataModel;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.detail.widget.TextOrderView;
import com.fennovik.android1.score.ui.match.score.activity.MatchLibDetailRankActivity;

import java.util.List;

import kotlin.jvm.functions.Function2;

/**
 * description 联赛积分排名  阵容分析adapter
 */
public class MatchLibRankAdapter extends BaseMultiItemQuickAdapter<MatchLibRankDataModel, BaseViewHolder> {
    /**
     * Starts empty, so getRankingName only sees null if setRankingName passes one.
     */
    private String rankingName = "";
    int source;//数据来源 为1时表头不可排序
    /**
     * Set only by the three-argument constructor; with the two-argument one, sortable header cells
     * receive null.
     */
    Function2<Integer, Integer, Integer> funClick;

    public MatchLibRankAdapter(@Nullable List<MatchLibRankDataModel> data, int source) {
        super(data);
        addItemType(1, R.layout.z_z0);//身价表头
        addItemType(2, R.layout.z_zb);//积分表头
        addItemType(3, R.layout.z_zv);//排名数据行
        addItemType(4, R.layout.z_zw);//备注
        this.source = source;
    }

    public MatchLibRankAdapter(@Nullable List<MatchLibRankDataModel> data, int source, Function2<Integer, Integer, Integer> funClick) {
        super(data);
        addItemType(1, R.layout.z_z0);//身价表头
        addItemType(2, R.layout.z_zb);//积分表头
        addItemType(3, R.layout.z_zv);//排名数据行
        addItemType(4, R.layout.z_zw);//备注
        this.source = source;
        this.funClick = funClick;
    }

    public String getRankingName() {
        // Names that already contain 排名 are returned as is; any other name gets 的排名 appended, so X
        // becomes X的排名, and a null name becomes null的排名 through string concatenation.
        if (!TextUtils.isEmpty(rankingName) && rankingName.contains("排名")) {
            return rankingName;
        } else {
            return rankingName + "的排名";
        }
    }

    public void setRankingName(String rankingName) {
        this.rankingName = rankingName;
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLibRankDataModel item, int pos) {

        //排名数据行
        if (item.getItemType() == 3) {
            ImgLoadUtil.loadImageWithoutFade(mContext, item.getLogo(), helper.itemView.findViewById(R.id.iv_logo));
            ((TextView) helper.itemView.findViewById(R.id.tv_name)).setText(item.getName());
            ((TextView) helper.itemView.findViewById(R.id.tv_index)).setText(item.getIndex() + "");
            ((TextView) helper.itemView.findViewById(R.id.tv_value1)).setText(item.getValue1());
            ((TextView) helper.itemView.findViewById(R.id.tv_value2)).setText(item.getValue2());
            ((TextView) helper.itemView.findViewById(R.id.tv_value3)).setText(item.getValue3());
            // getValue3Color holds a color resource id; without one, the text falls back to
            // color_666666, which also clears a color left over from a recycled row.
            if (item.getValue3Color() != null) {
                ((TextView) helper.itemView.findViewById(R.id.tv_value3)).setTextColor(
                        mContext.getResources().getColor(item.getValue3Color()));
            } else {
                ((TextView) helper.itemView.findViewById(R.id.tv_value3)).setTextColor(
                        mContext.getResources().getColor(R.color.color_666666));
            }

            View layoutContainer = (LinearLayout) helper.itemView.findViewById(R.id.tv_value3).getParent();

            // Stripes alternate by position: odd rows use skin_ffffff_0affffff and even rows use
            // skin_fcfbfa_14ffffff.
            layoutContainer.setBackgroundColor(SkinCompatResources.c(mContext,
                    pos % 2 == 1 ? R.color.skin_ffffff_0affffff : R.color.skin_fcfbfa_14ffffff));
            helper.getView(R.id.ll_body).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                            .S("sportId", item.getSportId())
                            .S("teamId", item.getTeamId())
                            .navigation(mContext);
                }
            });
        }

        if (item.getItemType() == 4) {
            // Page 1 gets a fixed note on value units and hides the detail link with INVISIBLE, so
            // the link keeps its space.
            if (item.getPageIndex() == 1) {
                TextView tvRemark = helper.itemView.findViewById(R.id.tv_remark);
                tvRemark.setText("身价单位为欧元，M=百万欧元、B=十亿欧元");
                ((TextView) helper.itemView.findViewById(R.id.tv_detail)).setVisibility(View.INVISIBLE);
            } else {
                String name = "#为球队在" + getRankingName() + "，点击查看";
                // Two font spans give the sentence and the trailing link text different colours
                // before Html.fromHtml turns them into styled text.
                String fullName = "<font color=\"" + "#959db0" + "\">" + name + "</font>" +
                        "<font color=\"" + "#6F46F6" + "\">" + "完整排名</font>";

                TextView tvRemark = helper.itemView.findViewById(R.id.tv_remark);
                tvRemark.setText(Html.fromHtml(fullName));
                ((TextView) helper.itemView.findViewById(R.id.tv_detail)).setVisibility(View.VISIBLE);
                ((TextView) helper.itemView.findViewById(R.id.tv_detail)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isCountry 1 chooses the country ranking; any other value, including 0,
                        // falls back to the club ranking.
                        int type = item.getIsCountry() == 1 ?
                                MatchLibDetailRankActivity.RankType.COUNTRY : MatchLibDetailRankActivity.RankType.CLUB;
                        ARouter.getInstance().build("/SCORE/MatchLibDetailRankActivity")
                                .O("type", type)
                                .navigation(mContext);
                    }
                });
            }
        }

        // Only types 1 and 2 get names; for types 3 and 4 this stays null, and the header block
        // below is skipped for them.
        String[] names = null;
        if (item.getItemType() == 2) {
            names = new String[]{"积分", "上期积分", "排名变动"};
        }
        if (item.getItemType() == 1) {
            names = new String[]{"球员数", "总身价", "平均身价"};
        }

        if (item.getItemType() == 1 || item.getItemType() == 2) {
            LinearLayout layoutContainer = helper.getView(R.id.ll_contains);
            // Cleared first so a reused holder does not stack a second row of header cells.
            layoutContainer.removeAllViews();

            // Multiplying before dividing keeps precision: 1080 * 83 / 375 gives 239px, whereas
            // 1080 / 375 * 83 would give 166px.
            int w = DisplayUtil.getScreenWidth(mContext) * 83 / 375;

            //标题
            for (int i = 0; i < names.length; i++) {
                TextOrderView textOrder = new TextOrderView(mContext);
                textOrder.setItemWidth(w);
                textOrder.setIndex(i);
                textOrder.setText(names[i]);

                // Points headers and source 1 are never sortable: they get state 0 and no click
                // callback.
                if (source == 1 || item.getItemType() == 2) {
                    textOrder.setStatue(0);
                } else {
                    // Only the cell at getStatausIndex() takes getStatausValue(); the rest get
                    // state 1, so with index 1 the cells read 1, value, 1.
                    if (item.getStatausIndex() == i) {
                        textOrder.setStatue(item.getStatausValue());
                    } else {
                        textOrder.setStatue(1);
                    }

                    textOrder.setOnItemClick(funClick);
                }

                textOrder.refresh();

                layoutContainer.addView(textOrder);
            }
        }
    }
}
