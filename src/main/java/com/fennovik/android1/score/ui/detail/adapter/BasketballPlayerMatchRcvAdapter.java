/*
 * Binds each basketball player match record into one row: the team names, the date and time split
 * from one timestamp, the trimmed playing time, the points, and the full-time and half-time
 * scores. The mode flag set in the constructor drives two choices. It picks how the points cell is
 * styled, either as plain skinned text or on a background chosen by thresholds, and it picks which
 * type code a row tap passes when opening match detail. getScoreColor compares the two full-time
 * score strings to color the score text.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.api.data.BasketBallPlayerMatch;
import com.fennovik.android1.baselib.constant.RouterIntent;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.score.R;

/**
 * 篮球球员比赛适配器
 *
 */
public class BasketballPlayerMatchRcvAdapter extends BaseQuickAdapter<BasketBallPlayerMatch, BaseViewHolder> {

    private float itemHeightRatio = 1.4f;

    /**
     * Fixed at construction and read on every bind and every click, so all rows of one adapter
     * share one style and one detail type.
     */
    private boolean isPlayerMode;

    public BasketballPlayerMatchRcvAdapter(boolean isPlayerMode) {
        // No initial data is passed; rows arrive later through the base adapter's data methods.
        super(R.layout.z_xq, null);
        this.isPlayerMode = isPlayerMode;
    }

    /**
     * 截取球员上场时间：取冒号或小数点前的部分
     */
    private String trimPlayerTime(String playerTime) {
        // Keeps only the part before the first separator, checking the colon first: "32:15" gives
        // "32", "28.5" gives "28", and "30" is returned unchanged.
        if (playerTime.contains(":")) {
            return playerTime.split(":")[0];
        }
        if (playerTime.contains(".")) {
            // The dot is escaped because split takes a regular expression, and an unescaped "."
            // would match every character.
            return playerTime.split("\\.")[0];
        }
        return playerTime;
    }

    /**
     * 获取比分颜色
     */
    private int getScoreColor(BasketBallPlayerMatch item) {
        int color = 0xFF55AE56; // 无比分
        // If either side is empty, the result stays at the no-score color, so an empty string is
        // never parsed.
        if (TextUtils.isEmpty(item.homeTeamScore) || TextUtils.isEmpty(item.awayTeamScore)) {
            return color;
        }
        // Both sides are parsed as whole numbers; for example, "98" against "102" falls into the
        // away-win branch.
        int homeTeamScore = Integer.valueOf(item.homeTeamScore);
        int awayTeamScore = Integer.valueOf(item.awayTeamScore);
        if (homeTeamScore == awayTeamScore) {
            color = 0xFF4185FF; // 平局
        } else if (homeTeamScore < awayTeamScore) {
            color = 0xFF009900; // 客胜
        } else if (homeTeamScore > awayTeamScore) {
            color = 0xFFFF4343; // 主胜
        }
        return color;
    }

    @Override
    protected void convert(BaseViewHolder helper, BasketBallPlayerMatch item, int position) {
        helper.setText(R.id.tv_item_match_host_name, item.homeTeamName);
        helper.setText(R.id.tv_item_match_guest_name, item.awayTeamName);

        // The same timestamp is formatted twice, as month-day and as hour-minute, into separate
        // views.
        helper.setText(R.id.tv_item_match_date, TimeUtil.getFormatTime(item.matchTime, "MM-dd"));
        helper.setText(R.id.tv_item_match_time, TimeUtil.getFormatTime(item.matchTime, "HH:mm"));

        // A missing playing time shows "-" instead of reaching trimPlayerTime, which calls
        // contains on the string.
        helper.setText(R.id.tv_playerTime, TextUtils.isEmpty(item.playerTime) ? "-" : trimPlayerTime(item.playerTime));

        if (isPlayerMode) {
            helper.setText(R.id.tv_score, item.points + "");
            // In player mode the points and the playing time receive the same style and color
            // resource pair.
            SkinCompatResources.v(((TextView) helper.getView(R.id.tv_score)), R.style.skin_text_333333_e6ffffff, R.color.skin_333333_e6ffffff);
            SkinCompatResources.v(((TextView) helper.getView(R.id.tv_playerTime)), R.style.skin_text_333333_e6ffffff, R.color.skin_333333_e6ffffff);
        } else {
            // Outside player mode the points text is white over a background picked below, and the
            // playing time gets a different style and color pair.
            helper.setTextColor(R.id.tv_score, Color.parseColor("#FFFFFF"));
            SkinCompatResources.v(((TextView) helper.getView(R.id.tv_playerTime)), R.style.skin_text_9BA7BD_66ffffff, R.color.skin_9BA7BD_66ffffff);
            helper.setText(R.id.tv_score, item.points + "");
            // Thresholds are tested from the highest down, so each value matches one branch only:
            // 9 or more takes t_cj, 8 takes t_cg, 7 takes t_cx, and anything lower takes t_cu.
            if (item.points >= 9) {
                helper.setBackgroundRes(R.id.tv_score, R.drawable.t_cj);
            } else if (item.points >= 8) {
                helper.setBackgroundRes(R.id.tv_score, R.drawable.t_cg);
            } else if (item.points >= 7) {
                helper.setBackgroundRes(R.id.tv_score, R.drawable.t_cx);
            } else {
                helper.setBackgroundRes(R.id.tv_score, R.drawable.t_cu);
            }
        }

        // Scores are joined as they are; only the color step treats a missing side specially.
        String score = item.homeTeamScore + "-" + item.awayTeamScore;
        String halfScore = item.homeTeamHalfTimeScore + "-" + item.awayTeamHalfTimeScore;

        helper.setText(R.id.tv_item_match_whole_score, score);
        helper.setTextColor(R.id.tv_item_match_whole_score, getScoreColor(item));
        helper.setText(R.id.tv_item_match_half_score, halfScore);

        // A new listener is set on each bind, so a recycled row opens the match it currently
        // shows.
        helper.itemView.setOnClickListener(v -> onMatchClick(item, v));
    }

    /**
     * 点击比赛项
     *
     * @param item 比赛数据
     * @param view 视图
     */
    private void onMatchClick(BasketBallPlayerMatch item, View view) {
        // Passes type 2 in player mode and 1 otherwise; mContext is the context held by the base
        // adapter.
        RouterIntent.startMatchDetail(mContext, item.matchId, isPlayerMode ? 2 : 1);
    }

}
