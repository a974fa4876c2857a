package com.fennovik.android1.baselib.data.match;

import com.fennovik.android1.score.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Match states and status codes, and the label a list row shows for them.
 * status: 1 not started, 2 going, 3 finished, 4 abnormal (postponed, interrupted, cancelled).
 * Football codes: 1 first half, 2 half time, 3 second half, 4 overtime (41 / 42 its halves),
 * 5 penalties, 8 or 100 over. Basketball: 1-4 the quarters, 5 overtime. Tennis and baseball: 301..
 * the sets / innings.
 */
public class ConstantStatusCode {

    public static String getBallNameBySportType(int sportType) {
        switch (sportType) {
            case Constants.SportType.FOOTBALL:
                return "足球";
            case Constants.SportType.BASKETBALL:
                return "篮球";
            case Constants.SportType.BASEBALL:
                return "棒球";
            case Constants.SportType.TENNIS:
                return "网球";
            default:
                return "";
        }
    }

    /** The code a match gets when it has begun and nothing more is known. */
    public static int getFirstPeriodStatus(int sportType) {
        return sportType == Constants.SportType.BASEBALL || sportType == Constants.SportType.TENNIS ? 301 : 1;
    }

    public static boolean isOverTime(int statusCode, int sportType) {
        if (sportType == Constants.SportType.FOOTBALL) {
            return statusCode == 4 || statusCode == 41 || statusCode == 42;
        }
        return statusCode == 5;
    }

    public static boolean isPenalties(int statusCode) {
        return statusCode == 5;
    }

    /**
     * The state label: the start time before the match, the minute (football, e.g. "35" or
     * "45+2"), the quarter (basketball) or set while it runs, "中场", "完场" or the abnormal state.
     * timePlayed is in seconds.
     */
    public static String getSCString(long matchTime, int status, int statusCode, int timePlayed, String injuryAdd, int sportType) {
        if (status == 1) {
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(matchTime));
        }
        if (status == 3) {
            return "完场";
        }
        if (status == 4) {
            return "推迟";
        }
        if (sportType == Constants.SportType.FOOTBALL) {
            if (statusCode == 2) {
                return "中场";
            }
            if (isPenalties(statusCode)) {
                return "点球";
            }
            int minute = Math.max(1, timePlayed / 60 + 1);
            int limit = statusCode == 1 ? 45 : isOverTime(statusCode, Constants.SportType.FOOTBALL) ? 120 : 90;
            if (minute > limit) {
                minute = limit;
            }
            if (injuryAdd != null && !injuryAdd.isEmpty() && !"0".equals(injuryAdd) && minute == limit) {
                return minute + "+" + injuryAdd;
            }
            return String.valueOf(minute);
        }
        if (sportType == Constants.SportType.BASKETBALL) {
            return statusCode >= 5 ? "加时" : "第" + Math.max(1, statusCode) + "节";
        }
        return statusCode > 300 ? "第" + (statusCode - 300) + "盘" : "进行中";
    }
}
