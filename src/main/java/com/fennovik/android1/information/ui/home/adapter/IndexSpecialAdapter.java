/*
 * Fills a horizontal row of match cards from MatchData: league name, both team logos and names,
 * scores colored by which side leads, a status line with an optional live icon, and a tap that
 * opens the match detail through NavigateToDetailUtil. Each card's width is derived from
 * containerWidth, so that field must hold the container's width in pixels before binding. The
 * constructor is protected, so instances come from this package or a subclass.
 */
package com.fennovik.android1.information.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.home.bean.MatchData;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class IndexSpecialAdapter extends BaseQuickAdapter<MatchData, BaseViewHolder> {
    /**
     * Maps null and "" to "", so setText never receives null.
     */
    private String emptyIfNull(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * Width in pixels of the list holding the cards; package-visible, so code in this package can
     * set it.
     */
    int containerWidth;

    @Override
    protected void convert(BaseViewHolder helper, MatchData item, int position) {
        // The cast assumes ll_root_view_sp is the item root placed directly in a RecyclerView.
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.ll_root_view_sp).getLayoutParams();
        // Subtracts 32dp and then halves: with containerWidth 1080 and dp2px(32) giving 96, each
        // card is (1080 - 96) / 2 = 492 px wide, so two cards share the width.
        layoutParams.width = (containerWidth - DensityUtil.dp2px(32)) / 2;
        // The first card gets a 12dp lead margin and later cards an 8dp gap; both branches assign
        // it because holders are recycled.
        if (position == 0) {
            layoutParams.leftMargin = DensityUtil.dp2px(12);
        } else {
            layoutParams.leftMargin = DensityUtil.dp2px(8);
        }
        helper.getView(R.id.ll_root_view_sp).setLayoutParams(layoutParams);
        final TextView tv_match_name_special = (TextView) helper.getView(R.id.tv_match_name_special);
        final TextView tv_time_index_special = (TextView) helper.getView(R.id.tv_time_index_special);

        final ImageView iv_host_name_index_hot = (ImageView) helper.getView(R.id.iv_host_name_index_hot);
        final TextView tv_title01_index_special = (TextView) helper.getView(R.id.tv_title01_index_special);
        final TextView tv_host_score_special = (TextView) helper.getView(R.id.tv_host_score_special);

        final ImageView iv_gest_name_index_hot = (ImageView) helper.getView(R.id.iv_gest_name_index_hot);
        final TextView tv_gest_name_special = (TextView) helper.getView(R.id.tv_gest_name_special);
        final TextView tv_gest_score_special = (TextView) helper.getView(R.id.tv_guest_score_special);
        final ImageView iv_icon_index_special = (ImageView) helper.getView(R.id.iv_icon_index_special);

        final int matchStatus = item.getMatchStatus();
        final String matchStatusDesc = item.getMatchStatusDesc();
        item.getMatchTime();
        final String leagueName = item.getLeagueName();
        final String hostLogo = item.getHostTeamLogo();
        final String hostName = item.getHostTeamName();
        final int hostAction = item.getHostTeamScore();
        final String guestLogo = item.getGuestTeamLogo();
        final String guestName = item.getGuestTeamName();
        final int guestAction = item.getGuestTeamScore();

        tv_match_name_special.setText(emptyIfNull(leagueName));
        ImgLoadUtil.loadIconImage(mContext, hostLogo, iv_host_name_index_hot);
        tv_title01_index_special.setText(emptyIfNull(hostName));
        ImgLoadUtil.loadIconImage(mContext, guestLogo, iv_gest_name_index_hot);
        tv_gest_name_special.setText(emptyIfNull(guestName));
        // The leading side keeps color_1e1e1e and the trailing side gets color_999999, so a 2-1
        // score grays the guest; a tie such as 0-0 keeps both at color_1e1e1e. Every branch sets
        // both views because recycled views keep old colors.
        if (hostAction > guestAction) {
            tv_host_score_special.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
            tv_gest_score_special.setTextColor(mContext.getResources().getColor(R.color.color_999999));
        } else if (hostAction == guestAction) {
            tv_host_score_special.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
            tv_gest_score_special.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
        } else {
            tv_host_score_special.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            tv_gest_score_special.setTextColor(mContext.getResources().getColor(R.color.color_1e1e1e));
        }
        tv_host_score_special.setText(emptyIfNull("" + hostAction));
        tv_gest_score_special.setText(emptyIfNull("" + guestAction));

        // Status codes 1, 2 and 3 each get their own label and any other value clears the text;
        // every branch sets the icon's visibility because a recycled view may carry it over.
        if (matchStatus == 1) {
            ///未开始
            iv_icon_index_special.setVisibility(View.GONE);
            tv_time_index_special.setText("未开始");
        } else if (matchStatus == 2) {
            ///进行中
            iv_icon_index_special.setVisibility(View.VISIBLE);
            // hasLive 1 picks z_w8, and hasLive 0 with a non-zero lmtMode picks z_we; any other
            // combination, such as hasLive 2, hides the icon again.
            if (1 == item.getHasLive()) {
                iv_icon_index_special.setImageResource(R.drawable.z_w8);
            } else if (0 == item.getHasLive() && 0 != item.getLmtMode()) {
                iv_icon_index_special.setImageResource(R.drawable.z_we);
            } else {
                iv_icon_index_special.setVisibility(View.GONE);
            }
            tv_time_index_special.setText(!TextUtils.isEmpty(matchStatusDesc) ? matchStatusDesc : "");
        } else if (matchStatus == 3) {
            ///结束
            iv_icon_index_special.setVisibility(View.GONE);
            tv_time_index_special.setText(AppUtils.getString(R.string.y_0));
        } else {
            ///未知错误，时间状态
            iv_icon_index_special.setVisibility(View.GONE);
            tv_time_index_special.setText("");
        }
        final int specialMatchId = item.getMatchId();
        final int sportId = item.getSportId();
        // The listener is replaced on every bind and captures this item's ids, so a recycled card
        // opens the match it currently shows.
        helper.getView(R.id.ll_root_view_sp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateToDetailUtil.navigateToMatchDetail(mContext, specialMatchId, sportId);
            }
        });
    }

    protected IndexSpecialAdapter() {
        super(R.layout.info_item_special_match);
    }
}
