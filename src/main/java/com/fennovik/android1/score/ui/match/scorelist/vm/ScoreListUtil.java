package com.fennovik.android1.score.ui.match.scorelist.vm;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.baselib.data.match.MatchFilterConfig;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.utils.Utils;
import com.fennovik.android1.common.widget.FilterHeaderView;
import com.fennovik.android1.score.common.MatchFilterConstants;
import com.fennovik.android1.score.common.utils.PinYinUtil;
import com.fennovik.android1.score.ui.match.manager.ScoreDataManager;
import com.fennovik.android1.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.fennovik.android1.score.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The score lists' shared rules: request parameters from a page and its filter, page keys, the
 * day strips of the schedule / result pages, followed-match rows, and the per-sport preparation of
 * a parsed match (its state flags and league sort key).
 */
public class ScoreListUtil {
    /** Days a schedule / result strip shows. */
    public static final int dateCount = 7;
    public static final long TAB_SHOW_DELAY = 1500;
    public static final long HOT_SCROLL_SHOW_DELAY = 1500;
    private static final String DATE = "yyyy-MM-dd";

    private static int currentIndex;
    private static String filterStatus = "";
    /** The parameters of the last football request (the home preload repeats them). */
    private static Map<String, Object> requestArgs;

    public static void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public static void setFilterStatus(String status) {
        filterStatus = status == null ? "" : status;
    }

    /** The page key of a list tab: 0 all, 1 going, 2 upcoming, 3 finished, 4 followed, 5 hot. */
    public static String getTabStatus(int tab) {
        switch (tab) {
            case 1:
                return "going";
            case 2:
                return "uncoming";
            case 3:
                return "finish";
            case 4:
                return "attention";
            case 5:
                return "hot";
            default:
                return "all";
        }
    }

    /** The page key of a saved filter's status (its page type). */
    public static String getFilterStatus(String status) {
        return MatchFilterConstants.tabSuffix(TextUtils.isEmpty(status) ? 0 : Integer.parseInt(status));
    }

    /** Whether the filter chosen elsewhere differs from the page's own. */
    public static boolean isFilterChanged(MatchFilterConfig pending, MatchFilterConfig current) {
        if (pending == null) {
            return false;
        }
        if (current == null) {
            return true;
        }
        return pending.isAll != current.isAll || pending.id != current.id
                || !TextUtils.equals(pending.date, current.date)
                || !String.valueOf(pending.leagueIdList).equals(String.valueOf(current.leagueIdList))
                || !String.valueOf(pending.tabIdList).equals(String.valueOf(current.tabIdList));
    }

    /**
     * The schedule request of a page: its sport, state, day and filter (all, or the chosen filter
     * with its league / option ids); a league's page asks for its league.
     */
    public static Map<String, Object> buildRequestParams(BaseScoreListFragment fragment, MatchFilterConfig config) {
        Map<String, Object> params = new HashMap<>();
        params.put("sportType", fragment.getSportType());
        params.put("status", config == null || config.status == null ? "" : config.status);
        params.put("date", fragment.getTodayDate());
        params.put("isAll", config == null || config.isAll ? 1 : 0);
        if (config != null && !config.isAll) {
            params.put("filterId", config.id);
            if (config.leagueIdList != null && !config.leagueIdList.isEmpty()) {
                params.put("leagueIds", TextUtils.join(",", config.leagueIdList));
            }
            if (config.tabIdList != null && !config.tabIdList.isEmpty()) {
                params.put("tabIds", TextUtils.join(",", config.tabIdList));
            }
        }
        // a league's own page (a special league tab) asks for its league only
        if (!TextUtils.isEmpty(fragment.getLeagueIds())) {
            params.put("leagueIds", fragment.getLeagueIds());
        } else if (fragment.getLeagueId() != -1) {
            params.put("leagueIds", String.valueOf(fragment.getLeagueId()));
        }
        if (fragment.getSportType() == Constants.SportType.FOOTBALL) {
            requestArgs = new HashMap<>(params);
        }
        return params;
    }

    /** A fresh copy of the given parameters. */
    public static Map<String, Object> buildRequestParams(Map<String, Object> args) {
        return new HashMap<>(args);
    }

    /** The last football request's parameters; today's whole list when there was none. */
    public static Map<String, Object> getRequestArgs() {
        if (requestArgs == null) {
            Map<String, Object> args = new HashMap<>();
            args.put("sportType", 1);
            args.put("status", "");
            args.put("date", new SimpleDateFormat(DATE, Locale.CHINA).format(new Date()));
            args.put("isAll", 1);
            return args;
        }
        return requestArgs;
    }

    /** The strip of a page: upcoming (tab 2) today and the days after, others the days before and today. */
    public static List<FilterHeaderView.MatchDateBean> buildDateList(int tab, int count) {
        List<FilterHeaderView.MatchDateBean> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            int offset = tab == 2 ? i : i - count + 1;
            list.add(new FilterHeaderView.MatchDateBean(addDays(offset), offset == 0));
        }
        return list;
    }

    /** The followed page's strip: range days before today to range days after, count at most. */
    public static List<FilterHeaderView.MatchDateBean> createDateList(int count, int range) {
        List<FilterHeaderView.MatchDateBean> list = new ArrayList<>();
        for (int offset = -range; offset <= range && list.size() < count; offset++) {
            list.add(new FilterHeaderView.MatchDateBean(addDays(offset), offset == 0));
        }
        return list;
    }

    private static Date addDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, days);
        return calendar.getTime();
    }

    /** A day picker over the strip's range (future: the coming week, else the past week); answers "yyyy-MM-dd". */
    public static void showDatePicker(Activity activity, boolean future, Utils.Callback<String> callback) {
        Calendar today = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            callback.onCall(new SimpleDateFormat(DATE, Locale.CHINA).format(picked.getTime()));
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        long now = today.getTimeInMillis();
        long week = (dateCount - 1) * 24L * 60 * 60 * 1000;
        dialog.getDatePicker().setMinDate(future ? now : now - week);
        dialog.getDatePicker().setMaxDate(future ? now + week : now);
        dialog.show();
    }

    /** A day was picked on a schedule / result page: it loads that day. */
    public static void notifyDateChanged(int tab, BaseScoreListFragment fragment, String date, String oldDate) {
        setCurrentIndex(tab);
        fragment.refreshData(RefreshType.FILTER_LOADING);
    }

    /** The followed rows, in start order, and their match ids into ids. */
    public static List<MultiItemEntity> buildCollectionItems(List<MatchScheduleListItemBean> matches, ArrayList<Integer> ids) {
        List<MultiItemEntity> rows = new ArrayList<>();
        if (matches == null) {
            return rows;
        }
        List<MatchScheduleListItemBean> sorted = new ArrayList<>(matches);
        Collections.sort(sorted, (a, b) -> Long.compare(a.matchTime, b.matchTime));
        for (MatchScheduleListItemBean bean : sorted) {
            bean.setFocus(1);
            ids.add(bean.matchId);
            rows.add(ScoreDataManager.toScoreBean(bean));
        }
        return rows;
    }

    /** The score of the current part (inning / set) of a side, 0 when unknown. */
    public static int getCurrentDisk(MatchScheduleListItemBean bean, boolean host) {
        Integer score = host ? bean.hostTeamScore : bean.guestTeamScore;
        return score == null ? 0 : score;
    }

    /**
     * Compares a pushed score with a row's, each side packed as ScoreAnimationHelper.encodeScorePair
     * (part, score): [host score, guest score, side that scored (1 host, 2 guest, 0 neither), 1 if
     * anything changed else 0].
     */
    public static List<Integer> buildScoreList(int oldHost, int newHost, int oldGuest, int newGuest) {
        int side = newHost / 1000 > oldHost / 1000 ? 1 : newGuest / 1000 > oldGuest / 1000 ? 2 : 0;
        int changed = newHost != oldHost || newGuest != oldGuest ? 1 : 0;
        return Arrays.asList(newHost / 1000, newGuest / 1000, side, changed);
    }

    /** The state flags every sport's row reads. */
    private static void processState(MatchScheduleListItemBean item) {
        item.setPlaying(item.getStatus() == 2);
        item.setFinished(item.getStatus() == 3);
        item.setAbnormal(item.getStatus() == 4);
        if (TextUtils.isEmpty(item.getAllLeagueName())) {
            item.setAllLeagueName(item.leagueName == null ? "" : item.leagueName);
        }
    }

    /** Football: state flags and the league's sort key (names starting with a letter or digit first). */
    public static void processFootball(MatchScheduleListItemBean item) {
        processState(item);
        String name = item.getAllLeagueName();
        if (!name.isEmpty()) {
            char first = name.charAt(0);
            boolean latin = first < 128 && Character.isLetterOrDigit(first);
            item.setNumberOrChar(latin);
            item.setFirstChar(latin ? Character.toUpperCase(first) : PinYinUtil.getPinYin(String.valueOf(first)).charAt(0));
        }
    }

    /** Basketball. */
    public static void processSportTwo(MatchScheduleListItemBean item) {
        processState(item);
    }

    /** Basketball: a match in overtime is marked so. */
    public static void processSportTwoExtra(MatchScheduleListItemBean item) {
        item.setOverTime(item.getStatus() == 2 && item.getStatusCode() >= 5);
    }

    /** Tennis. */
    public static void processSportFive(MatchScheduleListItemBean item) {
        processState(item);
    }

    /** Baseball. */
    public static void processSportThree(MatchScheduleListItemBean item) {
        processState(item);
    }
}
