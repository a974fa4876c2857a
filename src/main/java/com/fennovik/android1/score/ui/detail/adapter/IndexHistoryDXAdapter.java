/*
 * Binds IndexHistoryItem rows into z_g6: date, league, two team names, a score that may be tinted
 * by outcome, the formatted ovalue and a tinted result word. type sets the viewpoint. With 2, the
 * guest's name goes in the left cell. Only 1 tints the score by win, loss or draw. Rows alternate
 * between two skin background colors, chosen by whether the position is even.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.base.utils.TextTinter;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DateUtil;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.utils.SubStringUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.utils.MatchIndexUtil;
import com.fennovik.android1.score.data.IndexHistoryItem;

import java.util.ArrayList;

public class IndexHistoryDXAdapter extends BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> {

    /**
     * Values other than 1 and 2 keep host-first names, as with 1, but leave the score untinted, as
     * with 2.
     */
    private int type;

    public IndexHistoryDXAdapter(int type) {
        super(R.layout.z_g6, new ArrayList<>());
        this.type = type;
    }

    /**
     * Returns defaultStr for a null or zero-length string; anything else, including whitespace,
     * comes back unchanged.
     */
    private String defaultIfEmpty(String s, String defaultStr) {
        if (TextUtils.isEmpty(s)) return defaultStr;
        return s;
    }

    /**
     * An empty result shows "-" in the skin text color. Otherwise the first of "小", "大" and "走"
     * found in the string picks a fixed tint, tested in that order, so a string holding both "小"
     * and "大" takes the "小" tint. Any other text uses the skin text color.
     */
    private SpannableString colorizeResult(String s) {
        if (TextUtils.isEmpty(s))
            return TextTinter.tint("-", SkinCompatResources.c(AppUtils.getContext(), R.color.skin_333333_e6ffffff));

        if (s.contains("小")) return TextTinter.tint(s, 0xFF4185FF);
        if (s.contains("大")) return TextTinter.tint(s, 0xFFFF4343);
        if (s.contains("走")) return TextTinter.tint(s, 0xFF009900);

        return TextTinter.tint(s, SkinCompatResources.c(AppUtils.getContext(), R.color.skin_333333_e6ffffff));
    }

    /**
     * Missing scores show as "0": host "" and guest "2" give "0-2". The order is always host
     * first, whatever type is.
     */
    private SpannableStringBuilder buildScoreText(IndexHistoryItem item) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String scoreStr = defaultIfEmpty(item.getHostTeamScore(), "0")
                + "-"
                + defaultIfEmpty(item.getGuestTeamScore(), "0");
        sb.append(scoreStr);
        return sb;
    }

    private int scoreColor(IndexHistoryItem item) {
        if (type == 1) { // 主队视角
            // parseInt falls back to -1, so both scores must parse to non-negative ints before an
            // outcome tint applies. Host 3 and guest 1 gives 0xFFFF0505, 1-1 gives 0xFF009900, and
            // a non-numeric score falls through to the skin text color.
            int hostScore = StringParser.parseInt(item.getHostTeamScore(), -1);
            int guestScore = StringParser.parseInt(item.getGuestTeamScore(), -1);
            if (hostScore >= 0 && guestScore >= 0) {
                if (hostScore > guestScore) return 0xFFFF0505;
                if (hostScore < guestScore) return 0xFF4185FF;
                return 0xFF009900;
            }
        }
        return SkinCompatResources.c(AppUtils.getContext(), R.color.skin_333333_e6ffffff);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexHistoryItem item, int position) {
        // matchTime is parsed as a long of milliseconds and formatted as yy/MM/dd.
        helper.setText(R.id.tv_time, DateUtil.formatDate(StringParser.parseLong(item.getMatchTime()), "yy/MM/dd"));
        helper.setText(R.id.iv_league, item.getLeagueName());

        String host = (type == 2) ? item.getGuestTeamName() : item.getHostTeamName();
        String guest = (type == 2) ? item.getHostTeamName() : item.getGuestTeamName();

        // Both names are cut by SubStringUtil.truncate with a limit of 4, after any swap for type
        // 2.
        helper.setText(R.id.tv_host, SubStringUtil.truncate(host, 4));
        helper.setText(R.id.tv_score, buildScoreText(item));
        helper.setText(R.id.tv_guest, SubStringUtil.truncate(guest, 4));

        helper.setTextColor(R.id.tv_score, scoreColor(item));
        helper.setText(R.id.tv_pk1, MatchIndexUtil.formatValue(item.getOvalue()));
        helper.setText(R.id.tv_pk2, colorizeResult(item.getResult()));

        //设置奇偶行不同的背景色
        helper.itemView.setBackgroundColor(position % 2 == 0 ?
                SkinCompatResources.c(AppUtils.getContext(), R.color.skin_f6f7f9_14ffffff) :
                SkinCompatResources.c(AppUtils.getContext(), R.color.skin_white_transparent));

    }
}
