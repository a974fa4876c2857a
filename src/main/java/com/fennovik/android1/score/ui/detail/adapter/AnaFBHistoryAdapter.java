/*
 * Renders past head-to-head matches as table rows, using AnaCommonAdapter's shared header and row
 * handling, with data supplied through setHistory. Each row shows the date, league, both team
 * names, full- and half-time scores, the over/under and handicap lines with their results, and
 * corner counts. The full-time score colour is judged from teamId's side. When that team was the
 * guest, the two parsed scores are swapped before comparing, while the text keeps host-first
 * order.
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
import com.fennovik.android1.baselib.api.entity.AnalysisFbHistory;
import com.fennovik.android1.baselib.api.entity.MatchTeamInfo;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.score.R;

/**
 * 历史交锋 adapter
 */

public class AnaFBHistoryAdapter  extends AnaCommonAdapter<MatchTeamInfo> {

    //自己的id
    private String teamId;

    /**
     * teamId must be non-null, because every bound row calls teamId.equals on it.
     */
    public AnaFBHistoryAdapter(String teamId) {
        this.teamId = teamId;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_ana_fb_history;
    }

    @Override
    protected int getHeadLayoutId() {
        return R.layout.head_ana_fb_history;
    }

    @Override
    protected void bindHeadView(View headView, ViewGroup parent) {
        // In the header layout tv_03 is a TextView. In the row layout the same id is a
        // LinearLayout holding two corner TextViews.
        TextView cornerHeadView = headView.findViewById(R.id.tv_03);
        cornerHeadView.setText(StringChartEncrypt.da_x);
    }

    @Override
    protected void bindItemView(int position, View itemView, ViewGroup parent, MatchTeamInfo item) {
        // A null entry leaves the recycled view showing whatever it last bound.
        if (item == null) {
            return;
        }
        RelativeLayout bgViewGroup = itemView.findViewById(R.id.rl_match_history_item_layout);

        TextView tvTime = itemView.findViewById(R.id.tv_01); //时间
        TextView tvGame = itemView.findViewById(R.id.tv_02); // 赛事
        TextView tvHandicap = itemView.findViewById(R.id.tv_05); // 让球
        TextView tvOddsToEven = itemView.findViewById(R.id.tv_04); // 大小
        TextView tvHostName = itemView.findViewById(R.id.tv_07); // 主队
        TextView tvAllGoals = itemView.findViewById(R.id.tv_score_01); // 全场
        TextView tvHalfGoals = itemView.findViewById(R.id.tv_score_02); // 半场
        TextView tvGuestName = itemView.findViewById(R.id.tv_08); // 客队
        LinearLayout cornerLayout = itemView.findViewById(R.id.tv_03);// 角球

        // The parsed scores are used only to pick the colour. For example, host 1 and guest 3 with
        // teamId as the guest become 3 vs 1: the text stays "1-3" but gets the win colour.
        int hostscore = StringParser.parseInt(item.getHostTeamScore());
        int guestscore = StringParser.parseInt(item.getGuestTeamScore());

        if (teamId.equals(item.getGuestTeamId())) {
            hostscore = StringParser.parseInt(item.getGuestTeamScore());
            guestscore = StringParser.parseInt(item.getHostTeamScore());
        }
        tvTime.setText(formatDate(item.getMatchTime()));
        tvGame.setText(item.getLeagueName());
        tvHostName.setText(item.getHostTeamNameLen4());
        tvAllGoals.setText(item.getHostTeamScore() + "-" + item.getGuestTeamScore());
        // Colours: one for teamId winning, one for a draw, one for a loss.
        if(hostscore > guestscore){
            tvAllGoals.setTextColor(0xFFFF0505);
        }else if(hostscore == guestscore){
            tvAllGoals.setTextColor(0xFF009900);
        }else{
            tvAllGoals.setTextColor(0xFF4185FF);
        }
        tvHalfGoals.setText(item.getHostTeamHalfScore() + "-" + item.getGuestTeamHalfScore());
        tvGuestName.setText(item.getGuestTeamNameLen4());
        //历史战绩即是主队也是客队处理

        tvHostName.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(), teamId.equals(item.getGuestTeamId()) ? R.color.skin_74829B_99ffffff : R.color.skin_505B71_CCFFFFFF));
        // teamId's own side gets one colour and the opponent a second colour. When teamId matches
        // neither side, both names use the first colour.
        tvGuestName.setTextColor(SkinCompatResources.getColor(AppUtils.getContext(), teamId.equals(item.getHostTeamId()) ? R.color.skin_74829B_99ffffff : R.color.skin_505B71_CCFFFFFF));

        // Without rate detail both odds cells show a dash; otherwise each market is checked on its
        // own.
        if (item.getRateDetail() == null){
            tvOddsToEven.setText("-");
            tvHandicap.setText("-");
        } else {
            MatchTeamInfo.WfBean wfBean1 = item.getRateDetail().get_$3();
            if (wfBean1 != null) {
                //大小球
                String content = wfBean1.getOvalue0Num() + "" + "\n" + item.getDxResult();
                if(TextUtils.isEmpty(wfBean1.getOvalue0Num()) || wfBean1.getOvalue0Num().equals("null")){
                    content = "-" + "\n" + item.getDxResult();
                }
                // Result "大" gets one colour, "小" another, and anything else a third.
                int color = item.getDxResult().equals("大") ? 0xFFFF0505 : item.getDxResult().equals("小") ? 0xFF4185FF : 0xFF009900;
                tvOddsToEven.setText(TextTinter.tint(content, color));
            } else {
                tvOddsToEven.setText("-");
            }

            MatchTeamInfo.WfBean wfBean2 = item.getRateDetail().get_$1();
            if (wfBean2 != null) {
                //让球
                String content = wfBean2.getOvalue0Slash()+ "" + "\n" + item.getAsiaResult();
                if(TextUtils.isEmpty(wfBean2.getOvalue0Slash()) || wfBean2.getOvalue0Slash().equals("null")){
                    content = "-" + "\n" + item.getAsiaResult();
                }
                // The handicap result is matched against the win and lose string resources; any
                // other value gets the third colour.
                int color = item.getAsiaResult().equals( AppUtils.getString(R.string.asia_result_win)) ? 0xFFFF0505 : item.getAsiaResult().equals(AppUtils.getString(R.string.asia_result_lose)) ? 0xFF4185FF : 0xFF009900;
                tvHandicap.setText(TextTinter.tint(content, color));
            } else {
                tvHandicap.setText("-");
            }
        }

        // Stripes follow list position, so the first row and every even index after it use the
        // first background.
        if (position % 2 == 0) {
            bgViewGroup.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_ffffff_0affffff));
        } else {
            bgViewGroup.setBackgroundColor(SkinCompatResources.getColor(AppUtils.getContext(), R.color.skin_F6F7F9_05ffffff));
        }


        // The corner cell expects two TextView children: the corners value on top and the
        // host-guest corner split below.
        TextView tvCorner01 = (TextView) cornerLayout.getChildAt(0);
        TextView tvCorner02 = (TextView) cornerLayout.getChildAt(1);
        tvCorner01.setText(item.getCorners());
        tvCorner02.setText(item.getHostCornerStr() + "-" + item.getGuestCornerStr());
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public void setHistory(AnalysisFbHistory history) {
        if(history == null){
            history = new AnalysisFbHistory();
        }
        // A null history is replaced by a new AnalysisFbHistory. Its matches go to setData, which
        // turns a null list into an empty one.
        setData(history.getMatches());
    }
}
