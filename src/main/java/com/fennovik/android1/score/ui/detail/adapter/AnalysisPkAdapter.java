/*
 * Builds a head-to-head table and binds its header and rows itself, without a strategy. Every call
 * to getHeadView, getView and getEmptyView refreshes the context from its parent. highlightScore
 * then uses that context to resolve color resources. The helpers parse score strings and
 * timestamps and fall back to plain text, "-" or "" when parsing fails, so a bad field never stops
 * a row from binding. The header always sets its six column titles through a MultTextView.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovik.android1.base.utils.TextTinter;
import com.fennovik.android1.baselib.api.entity.AnalysisHistory;
import com.fennovik.android1.baselib.api.entity.MatchTeamInfo;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.BaseTableAdapter;
import com.fennovik.android1.common.widget.MultTextView;
import com.fennovik.android1.common.widget.StyleString;
import com.fennovik.android1.score.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Head-to-head table. setHistory gives the header's team and the rows (the history's matches);
 * until then the header shows only its column titles and the table has no rows.
 */
public class AnalysisPkAdapter extends BaseTableAdapter {
    /**
     * Null until the first header, row or empty view is built. getView sets it before it calls
     * highlightScore.
     */
    private Context context;
    private AnalysisHistory history;
    private List<MatchTeamInfo> matches;

    /**
     * Tints the text by comparing the two scores: the left score ahead gives color_ffda5f54, the
     * right score ahead gives color_fff16a854. A tie, or a score that cannot be parsed (null
     * included), returns the text untinted. For example, "2" and "1" give the first color.
     */
    private SpannableString highlightScore(String leftScoreStr,String rightScoreStr,String text){
        try {
            int leftScore = Integer.valueOf(leftScoreStr);
            int rightScore = Integer.valueOf(rightScoreStr);
            if (leftScore > rightScore) {
                return TextTinter.tintRes(context, text, R.color.color_ffda5f54);
            } else if (leftScore < rightScore) {
                return TextTinter.tintRes(context, text, R.color.color_fff16a854);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new SpannableString(text);
    }

    /**
     * Returns A minus B as text. For example, "3" and "1" give "2", and "1" and "3" give "-2".
     * Either value being unparsable gives "-".
     */
    private String scoreDifference(String scoreStrA,String scoreStrB){
        try {
            int scoreA = Integer.valueOf(scoreStrA);
            int scoreB = Integer.valueOf(scoreStrB);

            return String.valueOf(scoreA-scoreB);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "-";
    }

    /**
     * Reads dateStr as epoch milliseconds and formats it as yy/MM/dd in the default time zone.
     * Text that is null or not numeric gives "".
     */
    protected String formatDate(String dateStr) {
        try {
            Date date = new Date(Long.valueOf(dateStr));
            SimpleDateFormat format = new SimpleDateFormat("yy/MM/dd");
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** The table's header data and its rows (the history's matches). */
    public void setHistory(AnalysisHistory history) {
        this.history = history;
        this.matches = history.getMatches();
        notifyDataSetChanged();
    }

    @Override
    public boolean hasHeadView() {
        return true;
    }

    @Override
    public View getHeadView(View view, ViewGroup parent) {
        context = parent.getContext();
        if (view == null){
            view = LayoutInflater.from(context).inflate(R.layout.z_kp, parent, false);
        }

        // The team stays unbound until history is set; the column titles are set either way.
        if (history != null) {
            ImageView iv_team_name = view.findViewById(R.id.iv_team_name);

            ImgLoadUtil.loadImage(context, history.getCurrTeamLogo(), iv_team_name);

            TextView tv_team_name = view.findViewById(R.id.tv_team_name);
            tv_team_name.setText(history.getCurrTeamName());
        }

        MultTextView mult_tv_01 = view.findViewById(R.id.mult_tv_01);

        // Six column titles: the first is left-aligned and 65dp wide, the last is right-aligned
        // and 35dp wide, and the four in between use StyleString defaults.
        mult_tv_01.setTexts(
                new StyleString(AppUtils.getString(R.string.g_2)).setAlign(Paint.Align.LEFT).setWidth(DensityUtil.dp2px(65)),
                new StyleString(AppUtils.getString(R.string.g_3)),
                new StyleString(AppUtils.getString(R.string.g_4)) ,
                new StyleString(AppUtils.getString(R.string.g_v)),
                new StyleString(AppUtils.getString(R.string.g_w)),
                new StyleString(StringChartEncrypt.p_kou).setAlign(Paint.Align.RIGHT).setWidth(DensityUtil.dp2px(35)));
        return view;
    }

    @Override
    public int getCount() {
        return matches == null?0:matches.size();
    }

    @Override
    public Object getItem(int position) {
        return matches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        context = parent.getContext();
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.z_r4, parent, false);
        }

        MatchTeamInfo info = matches.get(position);

        TextView  date = convertView.findViewById(R.id.tv_date);
        date.setText(formatDate(info.getMatchTime()));

        TextView    name = convertView.findViewById(R.id.tv_name);
        name.setText(info.getLeagueName());

        TextView team_name_right = convertView.findViewById(R.id.tv_team_name_right);
        // The right-hand name is the host's, tinted when the host and guest scores differ. The
        // left-hand name is the guest's, left plain.
        team_name_right.setText(highlightScore(info.getHostTeamScore(),info.getGuestTeamScore(),info.getHostTeamName() ));

        TextView team_name_left = convertView.findViewById(R.id.tv_team_name_left);
        team_name_left.setText(info.getGuestTeamName());

        TextView  score_01 = convertView.findViewById(R.id.tv_score_01);
        // The score reads guest-host to match the name order, so host 2 and guest 1 show "1-2".
        score_01.setText(info.getGuestTeamScore() +"-"+info.getHostTeamScore());

        TextView  score_02 = convertView.findViewById(R.id.tv_score_02);
        // The second score is hidden on every row.
        score_02.setVisibility(View.GONE);

        TextView  score_distance = convertView.findViewById(R.id.tv_score_distance);
        // The difference is host minus guest, so host 2 and guest 1 give "1", in the opposite
        // order to the score text.
        score_distance.setText(scoreDifference(info.getHostTeamScore(),info.getGuestTeamScore()));

        TextView  pk = convertView.findViewById(R.id.tv_pk);
        pk.setText(info.getRate());
        return convertView;
    }

    @Override
    public View getEmptyView(View parentView, ViewGroup container) {
        context = container.getContext();
        return LayoutInflater.from(context).inflate(R.layout.z_xv,container,false);
    }
}
