/*
 * Loads match lists and league filter choices over HTTP and publishes them through two
 * LiveDataWrap fields, matchList and filterList. Each fetch builds a request and maps the parsed
 * response into display rows on a background scheduler. It then delivers the result on the Android
 * main thread to a private success handler, while failures go to an OnError object built with this
 * view model. League ids come from the selected tab's tournament id when it has one, otherwise
 * from the caller or from the ids cached in MatchFilterManager. Rows carry an item type: 0 for the
 * going and uncoming groups, 1 for finish and 2 for header rows.
 */
package com.pelrorex.android1.match.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import capture.utils.SchedulersUtils;

import com.fennovik.android1.baselib.data.MatchItem;
import com.fennovik.android1.baselib.utils.ListUtil;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.bean.ScoreLeagueTabBean;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.match.constant.MatchHttpConstant;
import com.fennovik.android1.match.manager.MatchFilterManager;
import com.fennovik.android1.match.model.MatchFilter;
import com.fennovik.android1.match.model.MatchRes;
import com.fennovik.android1.match.model.MatchStatus;
import com.fennovik.android1.match.model.MatchStatusCode;
import com.fennovik.android1.score.utils.EsportsTabUtil;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rxhttp.RxHttp;

public class MatchListVM extends BaseViewModel {
    /**
     * Both fetchMatches and fetchMatchesInRange publish here. Only fetchMatches tags its success
     * with onlyLoading, while errors from either are tagged.
     */
    public LiveDataWrap<List<MatchItem>> matchList = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchFilter>> filterList = new LiveDataWrap<>();

    /**
     * Shared by insertDateHeaders and isDifferentDate. SimpleDateFormat keeps mutable state and
     * the mapping runs on a background scheduler, so each format call sits inside a synchronized
     * block on this object. The device's default locale is used.
     */
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public MatchListVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Requests matches of every status in one call and flattens them into going, then uncoming,
     * then finish, with no header rows. A gameType of -2 makes the flag beside "game" false, and
     * the flag beside "leagueId" is true only when the tab's tournament id is non-empty.
     */
    public void fetchMatches(int gameType, boolean onlyLoading) {
        ScoreLeagueTabBean tabBean = EsportsTabUtil.INSTANCE.getSelectedTab().getValue();
        String leagueId = null;
        if (tabBean != null) {
            leagueId = tabBean.getTournamentId();
        }
        // The mapping runs on the background scheduler and the result reaches updateMatchList on
        // the main thread, so matchList is set from the main thread.
        onScopeStart(getRxHttp(
                RxHttp.u(MatchHttpConstant.getUrl(MatchHttpConstant.MATCH_LIST_ALL_STATUS))).b("game", gameType, gameType != -2)
                .b("leagueId", leagueId, !TextUtils.isEmpty(leagueId))
                .q(MatchRes.class).map(new Function<MatchRes, List<MatchItem>>() {
                    @Override
                    public List<MatchItem> apply(MatchRes matchRes) {
                        List<MatchItem> ret = new ArrayList<>();

                        // A null response becomes an empty success list rather than an error.
                        if (matchRes == null) {
                            return ret;
                        }

                        List<MatchItem> going = matchRes.getGoing();
                        List<MatchItem> uncoming = matchRes.getUncoming();
                        List<MatchItem> finish = matchRes.getFinish();

                        // Each group is typed before being appended, and a null group is skipped.
                        // For example, a response holding only finish yields only type-1 rows.
                        if (going != null) {
                            for (MatchItem item : going) {
                                item.setItemType(0);
                            }
                            ret.addAll(going);
                        }

                        if (uncoming != null) {
                            for (MatchItem item : uncoming) {
                                item.setItemType(0);
                            }
                            ret.addAll(uncoming);
                        }

                        if (finish != null) {
                            for (MatchItem item : finish) {
                                item.setItemType(1);
                            }
                            ret.addAll(finish);
                        }

                        return ret;
                    }
                }).subscribeOn(
                        SchedulersUtils.getBackgroundScheduler()
                ).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> updateMatchList(onlyLoading, list), new MatchListRefreshErrorForwarder(this, onlyLoading))
        );
    }

    /**
     * Returns null when no tab is selected or its id is empty, so callers never see an empty
     * string. Otherwise the id is returned as stored; fetchMatchesInRange treats it as possibly
     * comma-separated.
     */
    @Nullable
    public String getSelectedTournamentId() {
        String leagueId = null;

        ScoreLeagueTabBean tabBean = EsportsTabUtil.INSTANCE.getSelectedTab().getValue();
        if (tabBean != null) {
            leagueId = tabBean.getTournamentId();
            if (TextUtils.isEmpty(leagueId)) {
                leagueId = null;
            }
        }

        return leagueId;
    }

    /**
     * Loads filter choices for one date and game and drops entries without a league id or name.
     * Selection comes from the ids MatchFilterManager cached for that game and date. With no
     * cache, every remaining entry is selected; with a cache, only matching ids are set selected
     * and the rest keep the value they were parsed with.
     */
    public void fetchFilters(int gameType, String date) {

        onScopeStart(getRxHttp(
                RxHttp.w(MatchHttpConstant.getUrl(MatchHttpConstant.MATCH_FILTER))).a("date", date).a("game", gameType)
                .r(MatchFilter.class).map(new Function<List<MatchFilter>, List<MatchFilter>>() {
                    @Override
                    public List<MatchFilter> apply(List<MatchFilter> filters) {

                        // A null list from the parser becomes an empty list, so
                        // onFilterListSuccess never receives null.
                        if (filters == null) {
                            return new ArrayList<>();
                        }

                        String[] mCache = MatchFilterManager.getInstance().getSelectedLeagueIds(gameType, date);
                        // Both branches walk the list from the end, so remove(i) only shifts
                        // entries already visited. Example: [A, B, C] with C lacking a name and a
                        // cache of {"B"} becomes [A, B], with B set selected.
                        if (mCache == null || mCache.length == 0) {
                            // 先把所有数据缺省设成选中状态
                            for (int i = filters.size() - 1; i >= 0; i--) {
                                MatchFilter filter = filters.get(i);
                                if (filter != null && !TextUtils.isEmpty(filter.getLeagueId())
                                        && !TextUtils.isEmpty(filter.getLeagueName())) {

                                    filter.setSelected(true);

                                } else {
                                    // 过滤掉无效数据
                                    filters.remove(i);
                                }
                            }
                        } else {
                            // 和缓存做对比保留有效数据
                            for (int i = filters.size() - 1; i >= 0; i--) {
                                MatchFilter filter = filters.get(i);
                                if (filter != null && !TextUtils.isEmpty(filter.getLeagueId())
                                        && !TextUtils.isEmpty(filter.getLeagueName())) {

                                    // Every cached id is checked, so a duplicate id only sets
                                    // selected again, and an empty cached id never matches.
                                    for (String s : mCache) {
                                        if (!TextUtils.isEmpty(s) && s.equals(filter.getLeagueId())) {
                                            filter.setSelected(true);
                                        }
                                    }

                                } else {
                                    // 过滤掉无效数据
                                    filters.remove(i);
                                }
                            }
                        }

                        return filters;
                    }
                }).subscribeOn(SchedulersUtils.getBackgroundScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> onFilterListSuccess(list), new MatchListErrorForwarder(this))
        );
    }

    /**
     * Loads status-0 rows for today's date in yyyy-MM-dd form for one league id, without the
     * onlyLoading tag. A selected tab with a non-empty id still replaces leagueId inside
     * fetchMatchesInRange.
     */
    public void fetchMatchesForDate(int gameType, String leagueId) {
        fetchMatchesWithIds(TimeUtil.getCurrentTime("yyyy-MM-dd"), gameType, 0, false, new String[]{leagueId}, MatchHttpConstant.MATCH_LIST);
    }

    /**
     * Forwards with no range dates and with LEAGUE_MATCH_LIST as the URL type, which also makes
     * the "isAll" flag true.
     */
    public void fetchMatchesWithIds(String date, int gameType, int status, boolean onlyLoading, String[] mLeagueId, String mUrlType) {
        fetchMatchesInRange(date, null, null, gameType, status, onlyLoading, mLeagueId, MatchHttpConstant.LEAGUE_MATCH_LIST);
    }

    /**
     * Forwards to the int overload with both range dates null, so neither range flag is true.
     */
    public void fetchMatchesPage(String date, int gameType, int status, boolean onlyLoading, int page) {

        String queryStartDate = null, queryEndDate = null;

        fetchMatchesInRange(date, queryStartDate, queryEndDate, gameType, status, onlyLoading, page);
    }

    /**
     * A leagueId of -1 uses the ids MatchFilterManager cached for this game and date and targets
     * MATCH_LIST. Any other value becomes a one-element array sent to LEAGUE_MATCH_LIST; for
     * example, 42 becomes {"42"}.
     */
    public void fetchMatchesInRange(String date, String queryStartDate, String queryEndDate, int gameType,
                                    int status, boolean onlyLoading, int leagueId) {

        if (leagueId == -1) {
            String[] mLeagueId = MatchFilterManager.getInstance().getSelectedLeagueIds(gameType, date);
            fetchMatchesInRange(date, queryStartDate, queryEndDate, gameType, status, onlyLoading, mLeagueId, MatchHttpConstant.MATCH_LIST);
        } else {
            String[] mLeagueId = new String[]{String.valueOf(leagueId)};
            fetchMatchesInRange(date, queryStartDate, queryEndDate, gameType, status, onlyLoading, mLeagueId, MatchHttpConstant.LEAGUE_MATCH_LIST);
        }
    }


    /**
     * Central match fetch: it resolves league ids, builds the request and maps the three groups
     * into rows chosen by status. Status 0 gives all groups with headers, 1 gives only uncoming, 2
     * only going and 3 only finish; any other value yields an empty list. Success goes to
     * onMatchListSuccess without the onlyLoading tag, while the error forwarder receives
     * onlyLoading.
     */
    public void fetchMatchesInRange(String date, String queryStartDate, String queryEndDate, int gameType,
                                    int status, boolean onlyLoading, String[] mLeagueId, String mUrlType) {
        String[] leagueIds = mLeagueId;

        // 从导航栏选择了赛事进行过滤
        ScoreLeagueTabBean tabBean = EsportsTabUtil.INSTANCE.getSelectedTab().getValue();
        // A tab with a non-empty tournament id overrides the passed ids and is split on commas, so
        // "12,34" becomes {"12", "34"}. With a tab but an empty id, the passed ids are kept, and a
        // null or empty array becomes null.
        if (tabBean != null) {
            String leagueId = tabBean.getTournamentId();

            if (!TextUtils.isEmpty(leagueId)) {
                if (leagueId.contains(",")) {
                    leagueIds = leagueId.split(",");
                } else {
                    leagueIds = new String[]{leagueId};
                }
            } else {
                if (leagueIds == null || leagueIds.length <= 0) {
                    leagueIds = null;
                }
            }

        } else if (leagueIds != null && leagueIds.length <= 0) {
            // With no tab selected, the passed ids are kept; an empty array becomes null.
            leagueIds = null;
        }

        // The "isAll" flag is true only for LEAGUE_MATCH_LIST, and the "leagueId" flag only for a
        // non-null, non-empty array.
        onScopeStart(getRxHttp(
                RxHttp.w(MatchHttpConstant.getUrl(mUrlType))).a("date", date)
                .b("queryStartDate", queryStartDate, !TextUtils.isEmpty(queryStartDate))
                .b("queryEndDate", queryEndDate, !TextUtils.isEmpty(queryEndDate))
                .b("game", gameType, gameType != -2).a("status", status)
                .b("isAll", 1, MatchHttpConstant.LEAGUE_MATCH_LIST.equals(mUrlType))
                .b("leagueId", leagueIds, leagueIds != null && leagueIds.length > 0)
                .q(MatchRes.class).map(new Function<MatchRes, List<MatchItem>>() {
                    @Override
                    public List<MatchItem> apply(MatchRes matchRes) {
                        List<MatchItem> ret = new ArrayList<>();

                        if (matchRes == null) {
                            return ret;
                        }

                        List<MatchItem> going = matchRes.getGoing();
                        List<MatchItem> uncoming = matchRes.getUncoming();
                        List<MatchItem> finish = matchRes.getFinish();

                        // Each group is typed whenever it is non-empty, even when this status
                        // leaves it out of ret.
                        if (going != null && !going.isEmpty()) {
                            for (MatchItem item : going) {
                                item.setItemType(0);
                            }
                            if (status == 0 || status == 2) {
                                ret.addAll(going);
                            }
                        }

                        if (uncoming != null && !uncoming.isEmpty()) {
                            for (MatchItem item : uncoming) {
                                item.setItemType(0);
                            }

                            if (status == 1) {
                                ret.addAll(uncoming);
                            }

                            // For status 0, uncoming is added through insertDateHeaders, so a
                            // type-2 row precedes each run of matches on a new day.
                            if (status == 0) {
                                // 添加日期头
                                ret.addAll(insertDateHeaders(uncoming));
                            }

                        }

                        if (finish != null && !finish.isEmpty()) {
                            for (MatchItem item : finish) {
                                item.setItemType(1);
                            }
                            if (status == 3) {
                                ret.addAll(finish);
                            }

                            if (status == 0) {
                                // The "已结束" header, type 2, is added only when rows already
                                // precede it. A status-0 list holding only finished matches
                                // therefore starts directly with them.
                                if (!ListUtil.isEmpty(ret)) {
                                    MatchItem header = new MatchItem();
                                    header.setItemType(2);
                                    header.setMatchTimeStr("已结束");
                                    ret.add(header);
                                }
                                ret.addAll(finish);
                            }
                        }

                        // This pass covers every row in ret, headers included. Any row with a
                        // positive matchTime has its matchTimeStr replaced by an HH:mm string.
                        for (MatchItem item : ret) {
                            if (item.getMatchTime() > 0) {
                                item.setMatchTimeStr(TimeUtil.formatTime(item.getMatchTime(), "HH:mm"));
                            }

                            // 设置进行中的赛事
                            if (item.getStatus() == MatchStatus.MATCHING.code) {
                                // Builds the in-play label from the round code and minutes played.
                                // Example: SECOND_ROUND with timePlayed 125 gives "第二局 2'",
                                // because 125 / 60 is 2 in integer division. A code outside the
                                // five rounds adds no round text and no space, and timePlayed
                                // under 60 adds no minutes.
                                MatchStatusCode code = MatchStatusCode.typeOfValue(item.getStatusCode());
                                String des = "";

                                switch (code) {
                                    case FIRST_ROUND:
                                        des = des.concat("第一局");
                                        break;
                                    case SECOND_ROUND:
                                        des = des.concat("第二局");
                                        break;
                                    case THIRD_ROUND:
                                        des = des.concat("第三局");
                                        break;
                                    case FORTH_ROUND:
                                        des = des.concat("第四局");
                                        break;
                                    case FIFTH_ROUND:
                                        des = des.concat("第五局");
                                        break;
                                }

                                // The space separates the round from the minutes, so a round with
                                // timePlayed under 60 leaves the label ending in that space.
                                if (!TextUtils.isEmpty(des)) {
                                    des = des.concat(" ");
                                }

                                if (item.getTimePlayed() >= 60) {
                                    des = des.concat(String.valueOf(item.getTimePlayed() / 60));
                                    des = des.concat("'");
                                }

                                item.setMatchStatusStr(des);
                            }
                        }

                        return ret;
                    }
                }).subscribeOn(
                        SchedulersUtils.getBackgroundScheduler()
                ).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> onMatchListSuccess(list), new MatchListLoadErrorForwarder(this, onlyLoading))
        );
    }

    /**
     * Logs under the same "getMatchFilterList" tag used by onFilterListError, then marks
     * filterList successful.
     */
    private void onFilterListSuccess(List filters) throws Exception{
        Logan.log("getMatchFilterList", filters);
        this.filterList.setSuccess(filters);
    }

    /**
     * Tags the error with onlyLoading, the same tag updateMatchList puts on success, alongside the
     * error code and message.
     */
    private void onMatchListError(boolean onlyLoading, ErrorInfo e) throws Exception{
        Logan.log("getMatchList", e);
        matchList.setErrorWithTag(e.getErrorCode(), e.getErrorMsg(), onlyLoading);
    }

    /**
     * Logs, then sets an untagged error on filterList.
     */
    private void onFilterListError(ErrorInfo e) throws Exception{

        Logan.log("getMatchFilterList", e);
        this.filterList.setError(e.getErrorCode(), e.getErrorMsg());
    }

    /**
     * Success path of fetchMatchesInRange. It logs and sets success without the onlyLoading tag.
     */
    private void onMatchListSuccess(List result) throws Exception{
        Logan.log("getMatchList", result);
        matchList.setSuccess(result);
    }

    /**
     * Same effect as onMatchListError: it logs, then sets an onlyLoading-tagged error on
     * matchList.
     */
    private void onMatchListFailed(boolean onlyLoading, ErrorInfo e) throws Exception{
        Logan.log("getMatchList", e);
        this.matchList.setErrorWithTag(e.getErrorCode(), e.getErrorMsg(), onlyLoading);
    }

    /**
     * Success path of fetchMatches. Unlike onMatchListSuccess, it carries onlyLoading as a tag and
     * writes no log.
     */
    private void updateMatchList(boolean onlyLoading, List result) throws Exception{
        matchList.setSuccessWithTag(result, onlyLoading);
    }

    /**
     * Decides whether a date header is due. While lastDate is null, the result is true only when
     * currentDate is not today; after that, each change of date gives true. Example: today, today,
     * tomorrow, tomorrow gives a single header, placed before the first tomorrow. A later item
     * dated earlier than lastDate also gets a header.
     */
    static boolean isDifferentDate(String lastDate, String currentDate) {
        String date;
        synchronized (dateFormat) {
            date = dateFormat.format(System.currentTimeMillis());
        }
        if (lastDate == null) {
            if (!currentDate.equals(date)) {
                return true;
            }
        } else {
            if (!lastDate.equals(currentDate)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies matches in order and puts a type-2 row before each match that isDifferentDate flags.
     * The header text is the date, four spaces, then TimeUtils.getWeekDay of that match time.
     * lastDate advances only when a header is added.
     */
    private List<MatchItem> insertDateHeaders(List<MatchItem> matches) {
        List<MatchItem> itemsWithHeaders = new ArrayList<>();
        String lastDate = null;

        for (MatchItem item : matches) {
            String currentDate;
            synchronized (dateFormat) {
                currentDate = dateFormat.format(item.getMatchTime());
            }

            if (isDifferentDate(lastDate, currentDate)) {
                String weekday = TimeUtils.getWeekDay(item.getMatchTime());
                MatchItem dateHeader = new MatchItem();
                dateHeader.setItemType(2);
                dateHeader.setMatchTimeStr(currentDate + "    " + weekday);
                itemsWithHeaders.add(dateHeader);
                lastDate = currentDate;
            }

            itemsWithHeaders.add(item);
        }

        return itemsWithHeaders;
    }

    /**
     * Static bridge to the private handler, which declares throws Exception. Any throwable is
     * rethrown unchanged through sneakyThrow, so callers need no throws clause.
     */
    public static void dispatchMatchListError(MatchListVM vm, boolean onlyLoading, ErrorInfo e) {
        try {
            vm.onMatchListError(onlyLoading, e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same bridge as dispatchMatchListError, but it reaches onMatchListFailed.
     */
    public static void dispatchMatchListFailed(MatchListVM vm, boolean onlyLoading, ErrorInfo e) {
        try {
            vm.onMatchListFailed(onlyLoading, e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same bridge pattern for onFilterListError, with no onlyLoading tag.
     */
    public static void dispatchFilterListError(MatchListVM vm, ErrorInfo e) {
        try {
            vm.onFilterListError(e);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 不经包装直接重新抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites and the cast is unchecked after
        // erasure, so the original throwable propagates as is. The method never returns; its
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
