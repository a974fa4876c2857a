/*
 * Binds IndexHistoryItem rows into z_g8: date, league, both team names, a score, and three odds
 * cells for type 1, X and type 2. type 2 puts the guest's name on the left, and only type 1 tints
 * the score by outcome. Rows alternate between two skin backgrounds by position parity.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DateUtil;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.baselib.utils.SubStringUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.utils.MatchIndexUtil;
import com.fennovik.android1.score.data.IndexHistoryItem;

import java.util.ArrayList;

public class IndexHistoryEurAdapter extends BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> {

    private int type;

    public IndexHistoryEurAdapter(int type) {
        super(R.layout.z_g8, new ArrayList<>());
        this.type = type;
    }

    /**
     * An empty input returns defaultStr. Otherwise the text is round-tripped through Float, so "2"
     * becomes "2.0" and "1.50" becomes "1.5". A string that fails to parse is returned unchanged.
     */
    private String formatOddsOrDefault(String s, String defaultStr) {
        if (TextUtils.isEmpty(s)) {
            return defaultStr;
        } else {
            try {
                return String.valueOf(Float.parseFloat(s));
            } catch (Exception e) {

            }
        }
        return s;
    }


    /**
     * Both scores go through formatOddsOrDefault, so "2" and "1" display as "2.0-1.0" and empty
     * scores as "0".
     */
    private SpannableStringBuilder buildScoreText(IndexHistoryItem item) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String scoreStr = formatOddsOrDefault(item.getHostTeamScore(), "0")
                + "-"
                + formatOddsOrDefault(item.getGuestTeamScore(), "0");
        sb.append(scoreStr);
        return sb;
    }

    /**
     * Only type 1 tints. The fallback is the fixed 0xFF333333 rather than a color resolved through
     * SkinCompatResources.
     */
    private int scoreColor(IndexHistoryItem item) {
        if (type == 1) { // 主队视角
            // A default of -1 marks a score that cannot be parsed. Host "2" and guest "0" gives
            // 0xFFFF0505, while "2.0" or any other non-integer text falls through to 0xFF333333.
            int hostScore = StringParser.parseInt(item.getHostTeamScore(), -1);
            int guestScore = StringParser.parseInt(item.getGuestTeamScore(), -1);
            if (hostScore >= 0 && guestScore >= 0) {
                if (hostScore > guestScore) return 0xFFFF0505;
                if (hostScore < guestScore) return 0xFF4185FF;
                return 0xFF009900;
            }
        }
        return 0xFF333333;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexHistoryItem item, int position) {
        helper.setText(R.id.tv_time, DateUtil.formatDate(StringParser.parseLong(item.getMatchTime()), "yy/MM/dd"));
        helper.setText(R.id.iv_league, item.getLeagueName());

        String host = (type == 2) ? item.getGuestTeamName() : item.getHostTeamName();
        String guest = (type == 2) ? item.getHostTeamName() : item.getGuestTeamName();

        helper.setText(R.id.tv_host, SubStringUtil.truncate(host, 4));
        helper.setText(R.id.tv_score, buildScoreText(item));
        helper.setText(R.id.tv_guest, SubStringUtil.truncate(guest, 4));


        helper.setTextColor(R.id.tv_score, scoreColor(item));

        // The cells are assigned out of on-screen order: tv_pk01 gets the type 1 value, tv_pk03
        // the type 2 value, and tv_pk02 the X value.
        helper.setText(R.id.tv_pk01, MatchIndexUtil.formatValue(item.getOvalueForType1()));
        helper.setText(R.id.tv_pk03, MatchIndexUtil.formatValue(item.getOvalueForType2()));
        helper.setText(R.id.tv_pk02, MatchIndexUtil.formatValue(item.getOvalueForTypeX()));

        //设置奇偶行不同的背景色
        helper.itemView.setBackgroundColor(position % 2 == 0 ?
                SkinCompatResources.c(AppUtils.getContext(), R.color.skin_f6f7f9_14ffffff) :
                SkinCompatResources.c(AppUtils.getContext(), R.color.skin_white_transparent));

    }
}
