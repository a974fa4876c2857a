/*
 * Maps a sport id to that sport's settings screen and launches it through AppUtils.startActivity
 * with the given context.
 */
package com.fennovik.android1.score.ui.match.score;

import android.content.Context;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.match.ui.activity.MatchNoticeConfigESportsActivity;
import com.fennovik.android1.score.ui.match.score.baseball.ScoreBaseballSetActivity;
import com.fennovik.android1.score.ui.match.score.basketball.ScoreBasketballSetActivity;
import com.fennovik.android1.score.ui.match.score.football.ScoreFootballSetActivity;
import com.fennovik.android1.score.ui.match.score.football.TrackingSettingActivity;
import com.fennovik.android1.score.ui.match.score.tennis.ScoreTennisballSetActivity;
import com.fennovik.android1.score.utils.Constants;

public class ScoreUtils {

    /**
     * 统一比分设置入口
     */
    public static void startSetActivity(int sportId, Context context) {
        // A raw Class, chosen by the switch below and passed on to AppUtils.startActivity.
        Class activity;
        switch (sportId) {
            //足球设置
            case Constants.SportType.FOOTBALL:
                activity = ScoreFootballSetActivity.class;
                break;
            //篮球设置
            case Constants.SportType.BASKETBALL:
                activity = ScoreBasketballSetActivity.class;
                break;
            //网球设置
            case Constants.SportType.TENNIS:
                activity = ScoreTennisballSetActivity.class;
                break;
            //棒球设置
            case Constants.SportType.BASEBALL:
                activity = ScoreBaseballSetActivity.class;
                break;
            // Id -2 and ids 101 to 104 all open the same esports notice configuration screen.
            case -2:
                activity = MatchNoticeConfigESportsActivity.class;
                break;
            //足球球员跟踪设置
            case 10:
                activity = TrackingSettingActivity.class;
                break;
            case 101:
            case 102:
            case 103:
            case 104:
                activity = MatchNoticeConfigESportsActivity.class;
                break;
            // Any id not listed falls back to the football settings screen instead of failing, so
            // an unknown sport still opens a screen.
            default:
                activity = ScoreFootballSetActivity.class;
                break;
        }
        // Reached on every path, because each case and the default assign activity before
        // breaking.
        AppUtils.startActivity(context, activity);
    }

}
