/*
 * Binds each HistoryMatchBean to a row of item_history_tp: a date cell (optionally under the
 * league name), a text joining both team names and scores, and three odds cells. setMatchType
 * decides what the middle cell shows and which formula convert passes to applyResultColors, which
 * highlights exactly one of the three cells. matchType has to be set before rows bind, because
 * convert reads it on every bind. Only the last row shows the bottom divider.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.entity.HistoryMatchBean;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.score.R;
import com.fennovik.android1.common.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class HistoryTPAdapter extends BaseQuickAdapter<HistoryMatchBean, BaseViewHolder> {

    /**
     * Holds "1", "2" or "3" as given to setMatchType; any other value, null included, skips both
     * the middle-cell text and the highlight step in convert.
     */
    private String matchType;
    /**
     * Defaults to false, so the first cell shows the league name with the date on a second line;
     * true shows the date alone.
     */
    private boolean dateOnly;

    /**
     * 通用颜色状态方法
     *
     * @param winTv  胜
     * @param drawTv 平
     * @param loseTv 负
     * @param value  胜负值
     */
    private void applyResultColors(TextView winTv, TextView drawTv,
                                   TextView loseTv, float value) {
        // A positive value highlights the win cell, zero the draw cell, and anything else the lose
        // cell, NaN included since it fails both earlier tests. The two other cells always get a
        // white background and color_4a4a4a text, so a recycled row never keeps an old highlight.
        if (value > 0) {
            winTv.setBackgroundColor(mContext.getResources().getColor(R.color.color_e75959));
            winTv.setTextColor(mContext.getResources().getColor(R.color.white));

            drawTv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            drawTv.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));

            loseTv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            loseTv.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
        } else if (value == 0) {
            winTv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            winTv.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));

            drawTv.setBackgroundColor(mContext.getResources().getColor(R.color.color_559b05));
            drawTv.setTextColor(mContext.getResources().getColor(R.color.white));

            loseTv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            loseTv.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
        } else {
            winTv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            winTv.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));

            drawTv.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            drawTv.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));

            loseTv.setBackgroundColor(mContext.getResources().getColor(R.color.color_61a0e6));
            loseTv.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryMatchBean bean, int position) {
        if (bean == null) {
            return;
        }

        String matchTime;
        matchTime = bean.getMatchTime();
        String date = "";
        // matchTime is epoch milliseconds held as a string and shown as yy/MM/dd. A non-numeric
        // value throws inside the try, so the date stays empty and the row still binds.
        try {
            date = TimeUtils.formatMillis(Long.parseLong(StringUtils.nonNull(matchTime)), new SimpleDateFormat("yy/MM/dd", Locale.getDefault()));
        } catch (Exception e) {

            e.printStackTrace();
        }

        TextView tvLegName = helper.getView(R.id.tv_leg_name_date);
        if (dateOnly) {
            tvLegName.setText(date);
        } else {
            try {
                // The date goes on a second line in font color #999999 through HTML markup; if
                // that throws, the same two parts are joined with a plain newline.
                tvLegName.setText(Html.fromHtml(bean.getLeagueName() + "<br><font color='#999999'>" + date + "</font>"));
            } catch (Exception e) {

                e.printStackTrace();

                tvLegName.setText(bean.getLeagueName() + "\n" + date);
            }
        }

        TextView tvTeamScore = helper.getView(R.id.tv_team_score);
        String hostTeamName = bean.getHostTeamName();
        String guestTeamName = bean.getGuestTeamName();
        String sbRedHost = StringUtils.nonNull(hostTeamName);
        String sbRedGuest = StringUtils.nonNull(guestTeamName);

        // Names and scores are joined with no separators: host "A", scores 2 and 1, and guest "B"
        // give "A2-1B".
        tvTeamScore.setText(new StringBuffer().append(sbRedHost)
                .append(bean.getHostTeamScore())
                .append("-")
                .append(bean.getGuestTeamScore())
                .append(sbRedGuest).toString());


        // tv_win always shows the type 1 odds and tv_lose the type 2 odds; only the middle cell
        // depends on matchType.
        TextView tvJc = helper.getView(R.id.tv_win);
        tvJc.setText(bean.getOvalueForType1());

        TextView tvHouse = helper.getView(R.id.tv_draw);


        if ("1".equals(matchType) || "3".equals(matchType)) {
            tvHouse.setText(bean.getOvalue());
        } else if ("2".equals(matchType)) {
            tvHouse.setText(bean.getOvalueForTypeX());
        }


        TextView tvBi = helper.getView(R.id.tv_lose);

        tvBi.setText(bean.getOvalueForType2());

        // Type "1" adds the handicap to the host's goal difference. For host 2, guest 1 and ovalue
        // -1.5 this gives 2 - 1 - 1.5 = -0.5, so the lose cell is highlighted.
        if ("1".equals(matchType)) {
            //主队净胜球加盘口
            try {
                String hostScore = bean.getHostTeamScore();
                String guestScore = bean.getGuestTeamScore();
                String ovalue = bean.getOvalue();
                float value = StringParser.parseFloat(hostScore)
                        - StringParser.parseFloat(guestScore)
                        + StringParser.parseFloat(ovalue);
                applyResultColors(tvJc, tvHouse, tvBi, value);
            } catch (Exception e) {

                e.printStackTrace();
            }

        } else if ("2".equals(matchType)) {
            //主队净胜球

            try {
                String hostScore = bean.getHostTeamScore();
                String guestScore = bean.getGuestTeamScore();
                // Type "2" uses the plain goal difference: 1 - 1 = 0 highlights the draw cell, and
                // 2 - 0 = 2 highlights the win cell.
                applyResultColors(tvJc, tvHouse, tvBi, StringParser.parseFloat(hostScore) - StringParser.parseFloat(guestScore));
            } catch (Exception e) {

                e.printStackTrace();
            }
        } else if ("3".equals(matchType)) {
            //总进球减盘口
            try {
                String hostScore = bean.getHostTeamScore();
                String guestScore = bean.getGuestTeamScore();
                String ovalue = bean.getOvalue();
                // Type "3" compares total goals with the line. 2 + 1 - 2.5 = 0.5 highlights the
                // win cell, while 3 goals against a line of 3 gives 0 and highlights the draw
                // cell.
                float value2 = StringParser.parseFloat(hostScore)
                        + StringParser.parseFloat(guestScore)
                        - StringParser.parseFloat(ovalue);

                applyResultColors(tvJc, tvHouse, tvBi, value2);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        View viewVoLine = helper.getView(R.id.view_bot_cus);
        // The divider is hidden on every other row explicitly, because a recycled view may still
        // show it from its last position.
        if (position == (getItemCount() - 1)) {
            viewVoLine.setVisibility(View.VISIBLE);
        } else {
            viewVoLine.setVisibility(View.GONE);
        }


    }

    /**
     * "1" and "3" put ovalue in the middle cell, "2" the X odds; each picks its highlight. Set it
     * before the rows are bound.
     */
    public void setMatchType(String matchType) {
        this.matchType = matchType;
    }

    /**
     * Every row inflates item_history_tp. The constructor is protected, so it can only be called
     * from this package or from a subclass.
     */
    protected HistoryTPAdapter() {
        super(R.layout.item_history_tp);
    }
}
