/*
 * Renders a team's recent matches as seen from the team whose id is given to the constructor.
 * setRecentHistory passes the history's matches to the inherited setData. The overrides supply
 * AnaCommonAdapter with the row and header layout ids and with the hooks that bind the header and
 * each row. Each row shows the date, league, teams, full-time and half-time scores, two rate
 * columns tinted by their result, and corners. The score color and the team-name colors both
 * depend on whether teamId played as host or as guest.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.base.utils.TextTinter;
import com.fennovik.android1.baselib.api.entity.MatchTeamInfo;
import com.fennovik.android1.baselib.api.entity.RecentHistory;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.score.R;

public class AnaRecentAdapter extends AnaCommonAdapter<MatchTeamInfo> {
    /**
     * Compared with equals against the host and guest ids of every row, so it must be non-null.
     */
    private String teamId;

    public AnaRecentAdapter(String teamId) {
        this.teamId = teamId;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.z_mx;
    }

    @Override
    protected int getHeadLayoutId() {
        return R.layout.z_my;
    }

    @Override
    protected void bindHeadView(View view, ViewGroup container) {
        TextView tv_03 = view.findViewById(R.id.tv_03);
        tv_03.setText(StringChartEncrypt.da_x);
    }

    @Override
    protected void bindItemView(int position, View contentView, ViewGroup container, MatchTeamInfo data) {
        // A null row is left unbound, so it keeps whatever a recycled view last showed.
        if (data == null){
            return;
        }


        RelativeLayout rl_match_history_item_layout = contentView.findViewById(R.id.rl_match_history_item_layout);

        TextView tv_01 = contentView.findViewById(R.id.tv_01);
        TextView tv_02 = contentView.findViewById(R.id.tv_02);
        TextView tv_04 = contentView.findViewById(R.id.tv_04); //大小球
        tv_04.setText(StringChartEncrypt.rang_q);
        TextView tv_05 = contentView.findViewById(R.id.tv_05); //亚盘

        TextView tv_07 = contentView.findViewById(R.id.tv_07);
        TextView tv_score_01 = contentView.findViewById(R.id.tv_score_01);
        TextView tv_score_02 = contentView.findViewById(R.id.tv_score_02);
        TextView tv_08 = contentView.findViewById(R.id.tv_08);
        LinearLayout tv_03 = contentView.findViewById(R.id.tv_03);

        // leftScore is always teamId's own score and rightScore the opponent's. The scores are
        // swapped when teamId is the guest. For example, if teamId is the guest with host 1 and
        // guest 2, left is 2 and right is 1, which picks the win color below.
        int leftScore = StringParser.toInt(data.getHostTeamScore());
        int rightScore = StringParser.toInt(data.getGuestTeamScore());
        if (teamId.equals(data.getGuestTeamId())) {
            leftScore = StringParser.toInt(data.getGuestTeamScore());
            rightScore = StringParser.toInt(data.getHostTeamScore());
        }


            tv_01.setText(formatDate(data.getMatchTime()));
            tv_02.setText(data.getLeagueName());
            tv_07.setText(data.getHostTeamNameLen4());
            tv_score_01.setText(data.getHostTeamNormalScore() + "-" + data.getGuestTeamNormalScore());
            // The text shows the normal scores, but the color comes from getHostTeamScore and
            // getGuestTeamScore as compared above. There is one color each for a win, a draw and a
            // loss.
            tv_score_01.setTextColor(leftScore > rightScore ? -64251 : leftScore == rightScore ? -16738048 : -12483073);
            tv_score_02.setText(data.getHostTeamHalfScore() + "-" + data.getGuestTeamHalfScore());
            tv_08.setText(data.getGuestTeamNameLen4());
            // Each team name gets skin_505B71_CCFFFFFF when that side is teamId's opponent, and
            // skin_74829B_99ffffff otherwise.
            tv_07.setTextColor(teamId.equals(data.getGuestTeamId()) ? SkinCompatResources.c(AppUtils.getContext(), R.color.skin_505B71_CCFFFFFF) : SkinCompatResources.c(AppUtils.getContext(), R.color.skin_74829B_99ffffff));
            tv_08.setTextColor(teamId.equals(data.getHostTeamId()) ? SkinCompatResources.c(AppUtils.getContext(), R.color.skin_505B71_CCFFFFFF) : SkinCompatResources.c(AppUtils.getContext(), R.color.skin_74829B_99ffffff));

            if (data.getRateDetail() == null) {
                tv_04.setText("-");
                tv_05.setText("-");
            } else {
                // get_$3 feeds tv_04, marked as over/under. It shows the rate on the first line
                // and the result on the second, tinted by the result: g_5 gives one color, g_p
                // another, and any other result a third.
                MatchTeamInfo.WfBean euroRate = data.getRateDetail().get_$3();

                if (euroRate != null) {
                    String concede = euroRate.getOvalue0Num()+"\n"+data.getDxResult();
                    // An empty value and the literal text "null" are both shown as "-", while the
                    // result line is kept.
                    if (TextUtils.isEmpty(euroRate.getOvalue0Num()) || euroRate.getOvalue0Num().equals("null")) {
                        concede = "-\n"+data.getDxResult();
                    }
                    tv_04.setText(TextTinter.tint(concede,data.getDxResult().equals(AppUtils.getString(R.string.g_5)) ? -64251 : data.getDxResult().equals(AppUtils.getString(R.string.g_p)) ? -12483073 : -4800562));
                } else {
                    tv_04.setText("-");
                }

                // get_$1 feeds tv_05, marked as Asian handicap. It uses the same two-line layout,
                // colored by g_y, by g_k or otherwise.
                MatchTeamInfo.WfBean handicap = data.getRateDetail().get_$1();
                if (handicap != null) {
                    String hostTeamOdds = handicap.getOvalue0Slash() + "\n"+data.getAsiaResult();
                    if (TextUtils.isEmpty(handicap.getOvalue0Slash()) || handicap.getOvalue0Slash().equals("null")){
                        hostTeamOdds = "-\n"+data.getAsiaResult();
                    }
                    int colorId = data.getAsiaResult().equals(AppUtils.getString(R.string.g_y)) ? -64251 : data.getAsiaResult().equals(AppUtils.getString(R.string.g_k)) ? -12483073 : -4800562;
                    tv_05.setText(TextTinter.tint(hostTeamOdds,colorId));
                } else {
                    tv_05.setText("-");
                }
            }

        // Even and odd rows swap both the background and the league-name color.
        if (position % 2 == 0) {
            tv_02.setTextColor(SkinCompatResources.c(AppUtils.getContext(), R.color.skin_74829B_99FFFFFF));
            rl_match_history_item_layout.setBackgroundColor(SkinCompatResources.c(AppUtils.getContext(), R.color.skin_ffffff_0affffff));
        } else {
            tv_02.setTextColor(SkinCompatResources.c(AppUtils.getContext(), R.color.skin_505B71_CCFFFFFF));
            rl_match_history_item_layout.setBackgroundColor(SkinCompatResources.c(AppUtils.getContext(), R.color.skin_F6F7F9_05ffffff));
        }
            // tv_03 is a layout whose first two children are text views, holding the corners and
            // the host-guest corner score. They are set outside the rate checks, so every non-null
            // row fills them.
            TextView corner = (TextView) tv_03.getChildAt(0);
            corner.setText(data.getCorners());

            TextView cornerScore = (TextView) tv_03.getChildAt(1);
            cornerScore.setText(data.getHostCornerStr() + "-" + data.getGuestCornerStr());



    }


    /**
     * A null history is replaced by an empty one, so getMatches is never called on null.
     */
    public void setRecentHistory(RecentHistory recentHistory) {
        if (recentHistory == null) {
            recentHistory = new RecentHistory();
        }
        setData(recentHistory.getMatches());
    }
}
