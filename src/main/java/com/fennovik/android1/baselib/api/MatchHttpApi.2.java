package com.fennovik.android1.baselib.api;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.fennovik.android1.anchor.MatchAnchorGroup;
import com.fennovik.android1.baselib.api.data.BasketBallExendBean;
import com.fennovik.android1.baselib.api.data.IntegralAppendInfo;
import com.fennovik.android1.baselib.api.data.PtMatchBean;
import com.fennovik.android1.baselib.api.entity.AnalysisFbHistory;
import com.fennovik.android1.baselib.api.entity.AnalysisHistory;
import com.fennovik.android1.baselib.api.entity.BaseGoalInfo;
import com.fennovik.android1.baselib.api.entity.LeaguePointGroup;
import com.fennovik.android1.baselib.api.entity.MatchTeamInfo;
import com.fennovik.android1.baselib.api.entity.TeamRecentRecord;
import com.fennovik.android1.baselib.api.entity.TennisMatchStatisticsBean;
import com.fennovik.android1.baselib.data.live.data.entity.LiveSearch;
import com.fennovik.android1.baselib.data.match.SearchScheduleListItemBean;
import com.fennovik.android1.baselib.entity.MatchListItemEntity;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.data.bean.FootballCoachInfo;
import com.fennovik.android1.common.data.bean.FootballJudgeInfo;
import com.fennovik.android1.common.data.bean.FootballPlayerInfoDetail;
import com.fennovik.android1.common.im.entity.BaseballAllScore;
import com.fennovik.android1.common.im.entity.TennisMatchScore;
import com.fennovik.android1.common.im.entity.TennisStat;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.score.data.CompanyMatchOdd;
import com.fennovik.android1.score.data.MatchItemBean;
import com.fennovik.android1.score.utils.YPanTransformation;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * Most private helpers below pass a result or an ErrorInfo's code and message to a callback
 * unchanged. Only those that filter, convert or fall back carry their own comments.
 */
public class MatchHttpApi extends BaseHttpApi {
    /**
     * Both URLs are fixed once, when the class is initialised. Later changes to the base values
     * are not picked up here.
     */
    private static final String TEAM_ALL_RECENT_RECORDS_URL = StringChartEncrypt.url_qiu + "-score/v4/team/allRecentRecords";
    private static final String LEAGUE_SEASONS_URL = MatchHttpApi.SCORE_BASE_URL + "/v4/league/seasons";

    /**
     * This instance is shared by parseTennisStats and parseSeasonMap to turn each nested JSON
     * string into a bean.
     */
    private Gson gson = new Gson();

    /**
     * Passes the server's code and message through as they are. The numbered reportFailure helpers
     * that follow do the same.
     */
    private static void reportFailure1(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure2(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure3(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure4(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    /**
     * Reads the fixed keys "0" to "6" in that order, so the list order follows the key number, not
     * the JSON order. Missing keys are skipped, so an object with none of them delivers an empty
     * list rather than an error.
     */
    private void parseTennisStats(LiveDataWrap liveDataWrap, String body) throws Exception {
        JSONObject json = new JSONObject(body);
        List<TennisMatchStatisticsBean> objs = new LinkedList<>();
        if (json.has("0")) {
            // Each value is taken as a string and parsed again, so it must be a JSON object or
            // string that Gson can map to the bean.
            TennisMatchStatisticsBean item = this.gson.fromJson(json.getString("0"), TennisMatchStatisticsBean.class);
            objs.add(item);
        }
        if (json.has("1")) {
            TennisMatchStatisticsBean item = this.gson.fromJson(json.getString("1"), TennisMatchStatisticsBean.class);
            objs.add(item);
        }
        if (json.has("2")) {
            TennisMatchStatisticsBean item = this.gson.fromJson(json.getString("2"), TennisMatchStatisticsBean.class);
            objs.add(item);
        }
        if (json.has("3")) {
            TennisMatchStatisticsBean item = this.gson.fromJson(json.getString("3"), TennisMatchStatisticsBean.class);
            objs.add(item);
        }
        if (json.has("4")) {
            TennisMatchStatisticsBean item = this.gson.fromJson(json.getString("4"), TennisMatchStatisticsBean.class);
            objs.add(item);
        }
        if (json.has("5")) {
            TennisMatchStatisticsBean item = this.gson.fromJson(json.getString("5"), TennisMatchStatisticsBean.class);
            objs.add(item);
        }
        if (json.has("6")) {
            TennisMatchStatisticsBean item = this.gson.fromJson(json.getString("6"), TennisMatchStatisticsBean.class);
            objs.add(item);
        }
        liveDataWrap.setSuccess(objs);
    }

    private static void deliverCompanyOdd(ScopeCallback callback, CompanyMatchOdd data) throws Exception {
        callback.onSuccess(data);
    }

    private static void deliverList1(ScopeCallback callback, List data) throws Exception {
        callback.onSuccess(data);
    }

    // An empty result falls back to the phrase set of type 2
    private void fallbackOnEmpty1(int sportId, ScopeCallback callback, List data) throws Exception {
        if (data == null || data.size() == 0) {
            this.getMatchEventPhrases(sportId, callback, 2);
        } else {
            callback.onSuccess(data);
        }
    }

    /**
     * The server's message is dropped. The LiveData always shows this fixed text, keeping only the
     * error code.
     */
    private static void setNetworkError(LiveDataWrap liveDataWrap, ErrorInfo e) throws Exception {
        liveDataWrap.setError(e.getErrorCode(), "网络异常，请重试！");
    }

    private static void reportFailure5(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure6(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure7(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    /**
     * A null or empty body succeeds with null instead of failing, so receivers must accept a null
     * PtMatchBean.
     */
    private static void deliverPtMatch(ScopeCallback callback, String s) throws Exception {
        if (!TextUtils.isEmpty(s)) {
            PtMatchBean ptMatchBean = GsonUtil.fromJson(s, PtMatchBean.class);
            callback.onSuccess(ptMatchBean);
        } else {
            callback.onSuccess(null);
        }
    }

    private static void deliverCoach(ScopeCallback callback, FootballCoachInfo v) throws Exception {
        callback.onSuccess(v);
    }

    private static void deliverList2(ScopeCallback callback, List data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * No request is made here. This builds a holder that carries only the given match id and group
     * type, and no match list is filled in. RxJavaUtils runs it and hands it to the callback
     * through ScopeRunnable.
     */
    private void runAsyncTask(ScopeCallback callback, int mid, String type) throws Exception {
        RxJavaUtils.execute(new ScopeRunnable<AnalysisFbHistory>(callback) {
            @Override
            public AnalysisFbHistory run() {
                AnalysisFbHistory analysisHistory = new AnalysisFbHistory();
                AnalysisFbHistory.MBean mBean = new AnalysisFbHistory.MBean();
                analysisHistory.setM(mBean);
                mBean.setMinMatchId(mid);
                mBean.setGroupType(type);
                return analysisHistory;
            }
        });
    }

    private static void reportFailure8(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure9(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure10(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure11(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverText1(ScopeCallback callback, String data) throws Exception {
        callback.onSuccess(data);
    }

    private static void deliverPlayerDetail(ScopeCallback callback, FootballPlayerInfoDetail data) throws Exception {
        callback.onSuccess(data);
    }

    private static void deliverIntegral(ScopeCallback callback, IntegralAppendInfo data) throws Exception {
        callback.onSuccess(data);
    }

    private static void deliverList3(ScopeCallback callback, List data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure12(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure13(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure14(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure52(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    /**
     * Unlike reportLifecycleFailureIfAlive, this does not check for null: a null callback throws
     * here.
     */
    private static void reportLifecycleFailure(LifecycleCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    /**
     * Colours every occurrence of each single character of key in content, not the key as a whole,
     * ignoring case. For example, content "Abc" with key "ab" gives the targets {"A","B"} and
     * colours index 0 to 1 and 1 to 2.
     */
    private static SpannableStringBuilder highlightMatches(String content, String key) {
        // Empty content yields an empty builder. An empty key yields the content with no spans.
        if (TextUtils.isEmpty(content)) {
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        if (TextUtils.isEmpty(key)) {
            return ssb;
        }
        char[] chars = key.toCharArray();
        // Upper-casing into a set removes duplicates, so "aA" searches only once.
        Set<String> targets = new HashSet<>();
        for (int i = 0; i < chars.length; i++) {
            targets.add(("" + chars[i]).toUpperCase());
        }
        for (String t : targets) {
            // Pattern.quote makes characters such as "." or "(" match literally, and "(?i)"
            // restores the lower-case hits lost by upper-casing.
            Pattern p = Pattern.compile("(?i)" + Pattern.quote(t));
            Matcher m = p.matcher(content);
            while (m.find()) {
                // A failure to resolve the theme colour is only logged. It skips that one span,
                // and the remaining matches are still coloured.
                try {
                    ssb.setSpan(new ForegroundColorSpan(SkinCompatResources.h()
                            .b(com.fennovik.android1.baselib.R.color.color_theme_color)), m.start(), m.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return ssb;
    }

    private static void deliverAnchorGroup1(ScopeCallback callback, MatchAnchorGroup data) throws Exception {
        callback.onSuccess(data);
    }

    private static void deliverList4(ScopeCallback callback, List data) throws Exception {
        callback.onSuccess(data);
    }

    // An empty result falls back to the phrase set of type 1
    private void fallbackOnEmpty2(int sportId, ScopeCallback handler, List data) throws Exception {
        if (data == null || data.size() == 0) {
            this.getMatchEventPhrases(sportId, handler, 1);
        } else {
            handler.onSuccess(data);
        }
    }

    private static void reportApiFailure1(ApiCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure15(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure16(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure17(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure18(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverSearch(ScopeCallback callback, LiveSearch data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportApiFailure2(ApiCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverRecentRecord(ScopeCallback callback, TeamRecentRecord data) throws Exception {
        callback.onSuccess(data);
    }

    private static void deliverList5(ScopeCallback callback, List data) throws Exception {
        callback.onSuccess(data);
    }

    private static void deliverList6(ScopeCallback callback, List data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure19(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure20(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure21(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure22(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure53(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    /**
     * A null callback means no one is listening. The result is dropped silently.
     */
    private static void deliverLifecycleList(LifecycleCallback callback, List data) throws Exception {
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    /**
     * Rewrites handicap values in place before delivery. Null rows, rows without a rate detail and
     * rows without get_$1() are skipped. Only typeId 1, 121, 13 or 132 has both values passed
     * through formatHandicap; other types are delivered untouched. processHistory2,
     * processHistory3 and processFbHistory apply the same rule.
     */
    private static void processHistory1(ScopeCallback callback, AnalysisHistory data) throws Exception {
        // The size is read again on every pass, so the list must not change while this runs.
        for (int i = 0; i < data.getMatches().size(); i++) {
            if (data.getMatches().get(i) != null
                    && data.getMatches().get(i).getRateDetail() != null
                    && data.getMatches().get(i).getRateDetail().get_$1() != null) {
                MatchTeamInfo.WfBean rateDetailBean = data.getMatches().get(i).getRateDetail().get_$1();
                if (rateDetailBean.getTypeId() == 1 || rateDetailBean.getTypeId() == 121 || rateDetailBean.getTypeId() == 13 || rateDetailBean.getTypeId() == 132) {
                    rateDetailBean.setOvalueNum(YPanTransformation.formatHandicap(rateDetailBean.getOvalueNum()));
                    rateDetailBean.setOvalue0Slash(YPanTransformation.formatHandicap(rateDetailBean.getOvalue0Slash()));
                }
            }
        }
        callback.onSuccess(data);
    }

    private static void deliverList7(ScopeCallback callback, List data) throws Exception {
        callback.onSuccess(data);
    }

    private static void deliverList8(ScopeCallback callback, List data) throws Exception {
        callback.onSuccess(data);
    }

    private static void deliverMatchItem1(ScopeCallback callback, MatchItemBean data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * Failures are dropped when the callback is null. Compare reportLifecycleFailure, which has no
     * such check.
     */
    private static void reportLifecycleFailureIfAlive(LifecycleCallback callback, ErrorInfo e) throws Exception {
        if (callback != null) {
            callback.onFailed(e.getErrorCode(), e.getErrorMsg());
        }
    }

    private static void reportFailure23(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure24(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure25(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure26(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure27(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverPointGroup1(ScopeCallback callback, LeaguePointGroup data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * Same in-place handicap rewrite as processHistory1.
     */
    private static void processHistory2(ScopeCallback callback, AnalysisHistory data) throws Exception {
        for (int i = 0; i < data.getMatches().size(); i++) {
            if (data.getMatches().get(i) != null
                    && data.getMatches().get(i).getRateDetail() != null
                    && data.getMatches().get(i).getRateDetail().get_$1() != null) {
                MatchTeamInfo.WfBean rateDetailBean = data.getMatches().get(i).getRateDetail().get_$1();
                if (rateDetailBean.getTypeId() == 1 || rateDetailBean.getTypeId() == 121 || rateDetailBean.getTypeId() == 13 || rateDetailBean.getTypeId() == 132) {
                    rateDetailBean.setOvalueNum(YPanTransformation.formatHandicap(rateDetailBean.getOvalueNum()));
                    rateDetailBean.setOvalue0Slash(YPanTransformation.formatHandicap(rateDetailBean.getOvalue0Slash()));
                }
            }
        }
        callback.onSuccess(data);
    }

    private static void deliverJudge(ScopeCallback callback, FootballJudgeInfo v) throws Exception {
        callback.onSuccess(v);
    }

    private static void deliverMatchItem2(ScopeCallback callback, MatchItemBean data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure28(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure29(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure30(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure31(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure32(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure54(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    /**
     * Same in-place handicap rewrite as processHistory1.
     */
    private static void processHistory3(ScopeCallback callback, AnalysisHistory data) throws Exception {
        for (int i = 0; i < data.getMatches().size(); i++) {
            if (data.getMatches().get(i) != null
                    && data.getMatches().get(i).getRateDetail() != null
                    && data.getMatches().get(i).getRateDetail().get_$1() != null) {
                MatchTeamInfo.WfBean rateDetailBean = data.getMatches().get(i).getRateDetail().get_$1();
                if (rateDetailBean.getTypeId() == 1 || rateDetailBean.getTypeId() == 121 || rateDetailBean.getTypeId() == 13 || rateDetailBean.getTypeId() == 132) {
                    rateDetailBean.setOvalueNum(YPanTransformation.formatHandicap(rateDetailBean.getOvalueNum()));
                    rateDetailBean.setOvalue0Slash(YPanTransformation.formatHandicap(rateDetailBean.getOvalue0Slash()));
                }
            }
        }
        callback.onSuccess(data);
    }

    private static void deliverGoalInfo(ScopeCallback callback, BaseGoalInfo data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure33(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverTennisStat(ScopeCallback callback, TennisStat data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure34(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure35(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure36(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverAnchorGroup2(ScopeCallback callback, MatchAnchorGroup data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure37(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverText2(ScopeCallback callback, String data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure38(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    /**
     * Same rule as processHistory1, applied to AnalysisFbHistory.
     */
    private static void processFbHistory(ScopeCallback callback, AnalysisFbHistory data) throws Exception {
        for (int i = 0; i < data.getMatches().size(); i++) {
            if (data.getMatches().get(i) != null
                    && data.getMatches().get(i).getRateDetail() != null
                    && data.getMatches().get(i).getRateDetail().get_$1() != null) {
                MatchTeamInfo.WfBean rateDetailBean = data.getMatches().get(i).getRateDetail().get_$1();
                if (rateDetailBean.getTypeId() == 1 || rateDetailBean.getTypeId() == 121 || rateDetailBean.getTypeId() == 13 || rateDetailBean.getTypeId() == 132) {
                    rateDetailBean.setOvalueNum(YPanTransformation.formatHandicap(rateDetailBean.getOvalueNum()));
                    rateDetailBean.setOvalue0Slash(YPanTransformation.formatHandicap(rateDetailBean.getOvalue0Slash()));
                }
            }
        }
        callback.onSuccess(data);
    }

    private static void reportFailure39(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    // Collects the lists stored under the keys "1" to "99"
    private void parseSeasonMap(ScopeCallback callback, String s) throws Exception {
        JSONObject json = new JSONObject(s);
        // Gson's LinkedTreeMap iterates in insertion order. The keys therefore come out as 1, 2, …
        // 10, not in string order 1, 10, 2.
        Map<String, List<String>> objs = new LinkedTreeMap<>();
        // Only the keys "1" to "99" are read. Any other key, including "0" or "100", is ignored.
        // If none is present, an empty map is delivered.
        for (int i = 1; i < 100; i++) {
            if (json.has("" + i)) {
                // Each value must be a JSON array of strings, or text that parses to one.
                // Otherwise Gson throws and no success is reported.
                List<String> item = this.gson.fromJson(json.getString("" + i), new TypeToken<List<String>>() {
                }.getType());
                objs.put("" + i, item);
            }
        }
        callback.onSuccess(objs);
    }

    private static void reportFailure40(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverBasketBall(ScopeCallback callback, BasketBallExendBean data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure41(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverList9(ScopeCallback callback, List data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure42(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    /**
     * Does nothing when either argument is null. Null items and items whose match id has no entity
     * are skipped.
     */
    public static void bindMatchEntity(List<SearchScheduleListItemBean> items, HashMap<Integer, MatchListItemEntity> entities) {
        if (items == null || entities == null) {
            return;
        }
        for (SearchScheduleListItemBean match : items) {
            if (match == null) {
                continue;
            }
            MatchListItemEntity entity = entities.get(match.getMatchId());
            if (entity == null) {
                continue;
            }
            // Only the first item that has an entity is copied. The loop stops right after it, so
            // later matching items are left alone.
            copyTeamFullNames(entity, match);
            break;
        }
    }

    private static void reportFailure43(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverList10(ScopeCallback callback, List data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure44(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverTennisScore(ScopeCallback callback, TennisMatchScore data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure45(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure46(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverBaseballScore(ScopeCallback callback, BaseballAllScore data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure47(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure48(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverPointGroup2(ScopeCallback callback, LeaguePointGroup data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure49(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void deliverList11(ScopeCallback callback, List data) throws Exception {
        callback.onSuccess(data);
    }

    private static void reportFailure50(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    private static void reportFailure51(ScopeCallback callback, ErrorInfo e) throws Exception {
        callback.onFailed(e.getErrorCode(), e.getErrorMsg());
    }
}
