/*
 * Base for strategies that fill analysis views from an AnalysisHistory. Subclasses implement
 * bindHeader for the header view and bindItem for each past match, and share the helpers here for
 * dates, colored handicap and result text, and lenient number parsing. The context field is read
 * by every tint helper but is not assigned in this class, so it must be set before any of them
 * runs.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.fennovik.android1.base.utils.TextTinter;
import com.fennovik.android1.baselib.api.entity.AnalysisHistory;
import com.fennovik.android1.baselib.api.entity.MatchTeamInfo;
import com.fennovik.android1.score.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class AnalysisStrategy {

    protected Context context;

    public abstract View bindHeader(View view, AnalysisHistory instance);

    public abstract View bindItem(View view, AnalysisHistory instance, MatchTeamInfo matchTeamInfo);

    /**
     * Treats time as epoch milliseconds and formats it in the default time zone, so 86400000
     * becomes 70/01/02 in UTC. Null or non-numeric input is caught and yields an empty string.
     */
    protected String formatDate(String time){
        try {
            Date date = new Date(Long.valueOf(time));
            return new SimpleDateFormat("yy/MM/dd").format(date);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    // Colors the handicap by whether the current team covered it
    protected SpannableString tintAsiaRate(String currentTeamId, MatchTeamInfo historyMatch){
        String asiaRate = historyMatch.getAsiaRate();
        if (TextUtils.isEmpty(asiaRate) || "-".equals(asiaRate)) {
            return new SpannableString(asiaRate);
        }
        float hostScore = parseFloat(historyMatch.getHostTeamScore());
        float guestScore = parseFloat(historyMatch.getGuestTeamScore());
        float rate = parseFloat(asiaRate);
        // The host side covers when hostScore - rate > guestScore: scores 2 and 1 with rate 0.5
        // give 1.5 > 1 and the first color. The guest side uses guestScore + rate > hostScore.
        // Exact ties get the second color, and a team that is on neither side stays untinted.
        return currentTeamId.equals(historyMatch.getHostTeamId()) ? hostScore - rate > guestScore ?
                        TextTinter.tintRes(context, asiaRate, R.color.color_fff16a854) :
                        TextTinter.tintRes(context, asiaRate, R.color.color_ffda5f54)
                        :
                        currentTeamId.equals(historyMatch.getGuestTeamId()) ? guestScore + rate > hostScore ?
                                TextTinter.tintRes(context, asiaRate, R.color.color_fff16a854) :
                                TextTinter.tintRes(context, asiaRate, R.color.color_ffda5f54)
                                : new SpannableString(asiaRate);
    }

    protected SpannableString tintResult( int result, String teamName) {
        return result == 1 ? TextTinter.tintRes(context, teamName, R.color.color_fff16a854) :
                result == -1 ? TextTinter.tintRes(context, teamName, R.color.color_ffda5f54)
                        :  new SpannableString(teamName);
    }

    /**
     * Any parse failure, including null, becomes 0, so callers cannot tell a bad value from a real
     * zero; parseInt below follows the same rule.
     */
    protected float parseFloat(String num){
        try{
            return Float.valueOf(num);
        }catch (Exception e){
            e.printStackTrace();
            return 0.00f;
        }
    }

    protected int parseInt(String num){
        try {
            return Integer.parseInt(num);
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }

}
