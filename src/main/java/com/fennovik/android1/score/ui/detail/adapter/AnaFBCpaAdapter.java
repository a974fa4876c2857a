/*
 * Binds a flat list of LeagueCupStat entries into a standings list with four row kinds, chosen per
 * item by getItemType(): 0 for a group title, 1 for a header, 2 for a team rank row and 3 for a
 * footer. Only types 0 and 2 are bound with item data; header and footer rows keep their layout's
 * own content. Rank rows alternate background by rank parity. The two team names passed to the
 * constructor are painted in a highlight colour.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.api.entity.LeagueCupStat;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.score.R;

import java.util.List;

/**
 * 积分榜 adapter
 */

public class AnaFBCpaAdapter extends BaseMultiItemQuickAdapter<LeagueCupStat, BaseViewHolder> {

    String highlightTeamA = "";
    String highlightTeamB = "";

    public AnaFBCpaAdapter(List<LeagueCupStat> data, String highlightTeamA, String highlightTeamB) {
        super(data);
        // These ids map each item's getItemType() value to the layout inflated for it.
        addItemType(0, R.layout.item_cpa_group);
        addItemType(1, R.layout.item_cpa_header);
        addItemType(2, R.layout.item_cpa_rank);
        addItemType(3, R.layout.item_cpa_footer);
        this.highlightTeamA = highlightTeamA;
        this.highlightTeamB = highlightTeamB;
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueCupStat item, int position) {
        if (item.getItemType() == 0) {
            helper.setText(R.id.groupName, item.getTeamName());
            ImgLoadUtil.loadImage(mContext, item.getTeamLogo(), (ImageView) helper.getView(R.id.groupLogo));
        } else if (item.getItemType() == 2) {
            int bgColor, textColor;
            // Parity comes from the rank, not the list position, so stripes stay in step with
            // ranks 1, 2, 3 even with group and header rows in between. Odd ranks get the first
            // colour.
            if (item.getRank() % 2 != 0) {
                bgColor = SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_ffffff_0affffff);
            } else {
                bgColor = SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_F6F7F9_05ffffff);
            }
            // The team name is compared by exact string equality against both highlight names.
            if (item.getTeamName().equals(highlightTeamA) || item.getTeamName().equals(highlightTeamB)) {
                textColor = 0xFFF26161;
            } else {
                textColor = SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_505B71_CCFFFFFF);
            }
            LinearLayout container = (LinearLayout) helper.getView(R.id.container);
            container.setBackgroundColor(bgColor);
            // Columns are filled by child index in this order: rank, name, played, win/draw/loss,
            // goals for/against, points. For example, 10 wins, 3 draws and 2 losses show "10/3/2".
            // Every child must be a TextView; any child past index 5 only gets the colour.
            for (int i = 0; i < container.getChildCount(); i++) {
                TextView textView = (TextView) container.getChildAt(i);
                textView.setTextColor(textColor);
                if (i == 0) {
                    textView.setText(item.getRank() + "");
                } else if (i == 1) {
                    textView.setText(item.getTeamName() + "");
                } else if (i == 2) {
                    textView.setText(item.getTotalNum() + "");
                } else if (i == 3) {
                    textView.setText(item.getWinNum() + "/" + item.getDrawNum() + "/" + item.getLoseNum());
                } else if (i == 4) {
                    textView.setText(item.getGoals() + "/" + item.getLoseGoals());
                } else if (i == 5) {
                    textView.setText(item.getScore() + "");
                }
            }
        }
    }
}
