/*
 * Binds match search results: time, league, team logos and names, a score or "VS", and a status
 * badge. Sport type 2 swaps the two teams left to right. The match status picks the score text,
 * its colour and size, and the badge style. Every branch sets colour, text and size on the score
 * view, so a recycled row carries nothing over from its previous match.
 */
package com.fennovik.android1.main.anchor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.utils.SubStringUtil;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.main.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AnchorSearchMatchAdapter extends BaseQuickAdapter<MatchInfo, BaseViewHolder> {

    public AnchorSearchMatchAdapter(@Nullable List<MatchInfo> data) {
        super(R.layout.y_r, data);
    }

    /**
     * Converts epoch milliseconds to HH:mm in the default time zone, or returns an empty string
     * when the text is null or not a number.
     */
    private String formatMatchTime(String dateString) {
        try {
            Date date = new Date(Long.valueOf(dateString));
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchInfo item, int position) {
        if (item == null) {
            return;
        }

        //时间
        helper.setText(R.id.tv_time, formatMatchTime(item.getMatchTime()));
        //联赛
        helper.setText(R.id.tv_league, item.getLeagueName());
        // When StringParser.parseInt gives 2 for the sport type, the guest team fills the left (host)
        // views and the host fills the right. The score below is reversed to match.
        if (StringParser.parseInt(item.getSportType()) == 2) {
            //主客队左右互换
            //主队logo
            ImgLoadUtil.loadIconImage(mContext, item.getHostTeamLogo(), (ImageView) helper.getView(R.id.iv_logo_guest));
            //客队logo
            ImgLoadUtil.loadIconImage(mContext, item.getGuestTeamLogo(), (ImageView) helper.getView(R.id.iv_logo_host));
            //客队名称
            helper.setText(R.id.tv_name_host, SubStringUtil.truncate(item.getGuestTeamName(), 7));
            //主队名称
            helper.setText(R.id.tv_name_guest, SubStringUtil.truncate(item.getHostTeamName(), 7));

            // Not started shows "VS" at 14sp in place of a score.
            if ("1".equals(item.getStatus())) {
                //未开赛
                helper.setTextColor(R.id.tv_score, SkinCompatResources.c(mContext, R.color.skin_9BA7BD_99FFFFFF));
                helper.setText(R.id.tv_score, "VS");
                helper.setTextSize(R.id.tv_score, 14f);

            } else {
                // Started matches colour the score by status: "2" and "3" have their own colours,
                // and any other value falls back to the not-started colour while still showing
                // numbers.
                if ("2".equals(item.getStatus())) {
                    //进行中
                    helper.setTextColor(R.id.tv_score, SkinCompatResources.c(mContext, R.color.color_ff4343));

                } else if ("3".equals(item.getStatus())) {
                    //已结束
                    helper.setTextColor(R.id.tv_score, SkinCompatResources.c(mContext, R.color.skin_20242D_B2FFFFFF));

                } else {
                    helper.setTextColor(R.id.tv_score, SkinCompatResources.c(mContext, R.color.skin_9BA7BD_99FFFFFF));
                }
                // Host 2 and guest 1 read "1-2" here, with the guest's 1 under the left team.
                helper.setText(R.id.tv_score, StringParser.parseInt(item.getGuestTeamScore()) + "-" + StringParser.parseInt(item.getHostTeamScore()));
                helper.setTextSize(R.id.tv_score, 18f);
            }
        } else {
            //主队logo
            ImgLoadUtil.loadIconImage(mContext, item.getHostTeamLogo(), (ImageView) helper.getView(R.id.iv_logo_host));
            //客队logo
            ImgLoadUtil.loadIconImage(mContext, item.getGuestTeamLogo(), (ImageView) helper.getView(R.id.iv_logo_guest));
            //主队名称
            helper.setText(R.id.tv_name_host, SubStringUtil.truncate(item.getHostTeamName(), 7));
            //客队名称
            helper.setText(R.id.tv_name_guest, SubStringUtil.truncate(item.getGuestTeamName(), 7));

            // Other sport types keep the host on the left.
            if ("1".equals(item.getStatus())) {
                //未开赛
                helper.setTextColor(R.id.tv_score, SkinCompatResources.c(mContext, R.color.skin_9BA7BD_99FFFFFF));
                helper.setText(R.id.tv_score, "VS");
                helper.setTextSize(R.id.tv_score, 14f);

            } else {
                if ("2".equals(item.getStatus())) {
                    //进行中
                    helper.setTextColor(R.id.tv_score, SkinCompatResources.c(mContext, R.color.color_ff4343));

                } else if ("3".equals(item.getStatus())) {
                    //已结束
                    helper.setTextColor(R.id.tv_score, SkinCompatResources.c(mContext, R.color.skin_20242D_B2FFFFFF));

                } else {
                    helper.setTextColor(R.id.tv_score, SkinCompatResources.c(mContext, R.color.skin_9BA7BD_99FFFFFF));
                }
                // Normal order puts the host first, so host 2 and guest 1 read "2-1" at 18sp.
                helper.setText(R.id.tv_score, StringParser.parseInt(item.getHostTeamScore()) + "-" + StringParser.parseInt(item.getGuestTeamScore()));
                helper.setTextSize(R.id.tv_score, 18f);
            }
        }
        TextView scoreView = helper.getView(R.id.tv_score);
        // Fake bold is applied on every bind, so the score is drawn bold in both branches and at
        // both text sizes.
        scoreView.getPaint().setFakeBoldText(true);

        TextView tvStatus = helper.getView(R.id.tv_status);
        // The badge checks the status again: "1" is not started, "2" is live with its own
        // background, and any other value, including "3" and null, is shown as ended.
        if ("1".equals(item.getStatus())) {
            //未开赛
            tvStatus.setText("未开赛");
            tvStatus.setTextColor(SkinCompatResources.c(mContext, R.color.skin_9BA7BD_99FFFFFF));
            tvStatus.setBackgroundResource(R.drawable.g_5);

        } else if ("2".equals(item.getStatus())) {
            //进行中
            tvStatus.setBackgroundResource(R.drawable.g_p);
            tvStatus.setTextColor(SkinCompatResources.c(mContext, R.color.color_ff4343));
            tvStatus.setText("直播中");

        } else {
            //已结束
            tvStatus.setBackgroundResource(R.drawable.g_5);
            tvStatus.setTextColor(SkinCompatResources.c(mContext, R.color.skin_20242D_B2FFFFFF));
            tvStatus.setText("已结束");
        }


    }

}
