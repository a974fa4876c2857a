/*
 * Feeds a basketball match detail screen with the score, play-by-play text and team statistics.
 * Each is fetched from MatchHttpApi and published into its own LiveDataWrap as a success or an
 * error, and each request handle is passed to onScopeStart of the base view model. loadStatics
 * does more than the other loaders: on a non-null result it passes the raw statistics to
 * buildStatistics, which turns each host and guest pair into a MatchCompareView row and publishes
 * the rows on statisticsList. Play-by-play comes in two streams: a paged full list on phrases and
 * an incremental list, fetched after a sequence id, on extraPhrases.
 */
package com.fennovik.android1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.api.data.BasketballMatchStatistics;
import com.fennovik.android1.baselib.api.data.BasketballScoreDiff;
import com.fennovik.android1.baselib.api.data.MatchPhraseBean;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.MatchCompareView;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.im.entity.BasketballScore;
import com.fennovik.android1.common.im.entity.BasketballStatic;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.score.R;

import java.util.ArrayList;
import java.util.List;

public class BasketballMatchOutsVM extends BaseViewModel {

    MatchHttpApi matchApi = new MatchHttpApi();

    private LiveDataWrap<BasketballScore> score = new LiveDataWrap<>();

    /**
     * Holds the page results of loadPhrases. It is kept apart from extraPhrases, which carries
     * only the entries after a given sequence id.
     */
    private LiveDataWrap<List<MatchPhraseBean>> phrases = new LiveDataWrap<>();

    //文字直播追加数据
    public LiveDataWrap<List<MatchPhraseBean>> extraPhrases = new LiveDataWrap<>();

    /**
     * Raw statistics from loadStatics, also written by StaticsCallback; on failure the same error
     * is mirrored to statisticsList.
     */
    LiveDataWrap<BasketballStatic> statics = new LiveDataWrap<>();

    public LiveDataWrap<BasketballScoreDiff> scoreDiff = new LiveDataWrap<>();

    private int matchId;

    public LiveDataWrap<List<MatchPhraseBean>> getPhrases() {
        return phrases;
    }

    public LiveDataWrap<BasketballScore> getScore() {
        return score;
    }

    /**
     * Replaced with a new list at the start of every buildStatistics call and then published on
     * statisticsList, so a list that was already published is not added to later.
     */
    private List<BasketballMatchStatistics> statisticsItems;

    /**
     * Observed for the rendered statistic rows. It receives rows from buildStatistics and errors
     * from failed loadStatics calls.
     */
    public LiveDataWrap<List<BasketballMatchStatistics>> statisticsList = new LiveDataWrap<>();

    public LiveDataWrap<BasketballStatic> getStatics() {
        return statics;
    }

    /**
     * The score body is published as it arrives, including a null body, and both outcomes go to
     * score.
     */
    public void loadScore(int matchId) {
        onScopeStart(matchApi.getBasketballScore(matchId, new ScopeCallback<BasketballScore>(this) {
            @Override
            public void onSuccess(BasketballScore score) {
                // The qualified this is required because the callback parameter named score hides
                // the field.
                BasketballMatchOutsVM.this.score.setSuccess(score);
            }

            @Override
            public void onFailed(int code, String msg) {
                BasketballMatchOutsVM.this.score.setError(code, msg);
            }
        }));
    }

    /**
     * statics receives the result even when it is null, but the rows are rebuilt only for a
     * non-null result, so a null body leaves statisticsList with whatever it held before. A
     * failure sets the error on both holders, so an observer of either one sees it.
     */
    public void loadStatics(int matchId) {
        this.matchId = matchId;
        onScopeStart(matchApi.getBasketballStatic(matchId, new ScopeCallback<BasketballStatic>(this) {
            @Override
            public void onSuccess(BasketballStatic bs) {
                statics.setSuccess(bs);
                if (bs != null) {
                    buildStatistics(bs);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                statics.setError(code, msg);
                statisticsList.setError(code, msg);
            }
        }));
    }

    /**
     * page and size are passed straight to the phrases endpoint; results and errors land on
     * phrases.
     */
    public void loadPhrases(int matchId, int page, int size){
        onScopeStart(matchApi.getMatchPhrasesV7(matchId, page, size, new ScopeCallback<List<MatchPhraseBean>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                phrases.setError(code, msg);
            }

            @Override
            public void onSuccess(List<MatchPhraseBean> data) {
                phrases.setSuccess(data);
            }
        }));
    }

    /**
     * Fetches only the entries after sequenceId and publishes them on extraPhrases, leaving
     * phrases untouched, so the view can add them to the text it already shows.
     */
    public void loadExtraPhrases (int matchId, int sequenceId){
       onScopeStart(matchApi.getIncrementMatchPhrases(matchId, sequenceId, new ScopeCallback<List<MatchPhraseBean>>(this) {
           @Override
           public void onFailed(int code, String msg) {
               extraPhrases.setError(code, msg);
           }

           @Override
           public void onSuccess(List<MatchPhraseBean> data) {
               extraPhrases.setSuccess(data);
           }
       }));
    }

    public BasketballMatchOutsVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Turns each host and guest counter pair of bs into one MatchCompareView row, in the fixed
     * order the blocks appear, and publishes the finished list on statisticsList. A pair is
     * skipped only when both sides are 0. Example: guestAssist 12 and hostAssist 0 give a row with
     * guestText "12" and hostText "0", while guestSteal 0 and hostSteal 0 add no row.
     */
    public void buildStatistics(BasketballStatic bs) {
        statisticsItems = new ArrayList<>();

        // model and statics are reused as scratch variables. Each block assigns a new Model before
        // filling it, so no two rows share one.
        MatchCompareView.Model model;
        BasketballMatchStatistics statics;

        int guestThrow = bs.guestThrow;
        int hostThrow = bs.hostThrow;
        // Each kept pair is stored twice: as numbers in guestValue and hostValue, and as display
        // text in guestText and hostText.
        if (!(guestThrow == 0 && hostThrow == 0)) {
            model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.stat_throw);
            model.guestValue = guestThrow;
            model.guestText = "" + guestThrow;
            model.hostValue = hostThrow;
            model.hostText = hostThrow + "";
            statics = new BasketballMatchStatistics(model);
            statisticsItems.add(statics);
        }

        int guestThrowPoint = bs.guestThrowPoint;
        int hostThrowPoint = bs.hostThrowPoint;
        if (!(guestThrowPoint == 0 && hostThrowPoint == 0)) {
            model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.stat_throw_point);
            model.guestText = "" + guestThrowPoint;
            model.guestValue = guestThrowPoint;
            model.hostText = hostThrowPoint + "";
            model.hostValue = hostThrowPoint;
            statics = new BasketballMatchStatistics(model);

            statisticsItems.add(statics);
        }

        // These two come from getters that return Integer and are unboxed by the == 0 comparison,
        // unlike the int fields read directly in most other blocks.
        Integer guestThrPnt = bs.getGuestThrPnt();
        Integer hostThrPnt = bs.getHostThrPnt();
        if (!(guestThrPnt == 0 && hostThrPnt == 0)) {
            model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.stat_thr_pnt);
            model.guestText = "" + guestThrPnt;
            model.guestValue = guestThrPnt;
            model.hostText = hostThrPnt + "";
            model.hostValue = hostThrPnt;
            statics = new BasketballMatchStatistics(model);
            statisticsItems.add(statics);
        }

        int guestThrPntMade = bs.guestThrPntMade;
        int hostThrPntMade = bs.hostThrPntMade;
        if (!(guestThrPntMade == 0 && hostThrPntMade == 0)) {
            model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.stat_thr_pnt_made);
            model.guestText = "" + guestThrPntMade;
            model.guestValue = guestThrPntMade;
            model.hostText = hostThrPntMade + "";
            model.hostValue = hostThrPntMade;
            statics = new BasketballMatchStatistics(model);
            statisticsItems.add(statics);
        }

        // 罚球
        Integer guestPnlty = bs.getGuestPnlty();
        Integer hostPnlty = bs.getHostPnlty();
        if (!(guestPnlty == 0 && hostPnlty == 0)) {
            model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.stat_penalty);
            model.guestText = "" + guestPnlty;
            model.guestValue = guestPnlty;
            model.hostText = hostPnlty + "";
            model.hostValue = hostPnlty;
            statics = new BasketballMatchStatistics(model);
            statisticsItems.add(statics);
        }

        int guestPnltyPoint = bs.guestPnltyPoint;
        int hostPnltyPoint = bs.hostPnltyPoint;
        if (!(guestPnltyPoint == 0 && hostPnltyPoint == 0)) {
            model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.stat_penalty_point);
            model.guestText = "" + guestPnltyPoint;
            model.guestValue = guestPnltyPoint;
            model.hostText = hostPnltyPoint + "";
            model.hostValue = hostPnltyPoint;
            statics = new BasketballMatchStatistics(model);
            statisticsItems.add(statics);
        }

        // 篮板
        int guestRbnd = bs.guestRbnd;
        int hostRbnd = bs.hostRbnd;
        if (!(guestRbnd == 0 && hostRbnd == 0)) {
            model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.stat_rebound);
            model.guestText = "" + guestRbnd;
            model.guestValue = guestRbnd;
            model.hostText = hostRbnd + "";
            model.hostValue = hostRbnd;
            statics = new BasketballMatchStatistics(model);
            statisticsItems.add(statics);
        }

        // 进攻篮板
        int guestOffensiveRebound = bs.guestOffensiveRebound;
        int hostOffensiveRebound = bs.hostOffensiveRebound;
        if (!(guestOffensiveRebound == 0 && hostOffensiveRebound == 0)) {
            model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.stat_offensive_rebound);
            model.guestText = "" + guestOffensiveRebound;
            model.guestValue = guestOffensiveRebound;
            model.hostText = hostOffensiveRebound + "";
            model.hostValue = hostOffensiveRebound;
            statics = new BasketballMatchStatistics(model);
            statisticsItems.add(statics);
        }

        // 防守篮板
        int guestDefensiveRebound = bs.guestDefensiveRebound;
        int hostDefensiveRebound = bs.hostDefensiveRebound;
        if (!(guestDefensiveRebound == 0 && hostDefensiveRebound == 0)) {
            model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.stat_defensive_rebound);
            model.guestText = "" + guestDefensiveRebound;
            model.guestValue = guestDefensiveRebound;
            model.hostText = hostDefensiveRebound + "";
            model.hostValue = hostDefensiveRebound;
            statics = new BasketballMatchStatistics(model);
            statisticsItems.add(statics);
        }

        // 助攻
        int guestAssist = bs.guestAssist;
        int hostAssist = bs.hostAssist;
        if (!(guestAssist == 0 && hostAssist == 0)) {
            model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.stat_assist);
            model.guestText = "" + guestAssist;
            model.guestValue = guestAssist;
            model.hostText = hostAssist + "";
            model.hostValue = hostAssist;
            statics = new BasketballMatchStatistics(model);
            statisticsItems.add(statics);
        }

        // 抢断
        int guestSteal = bs.guestSteal;
        int hostSteal = bs.hostSteal;
        if (!(guestSteal == 0 && hostSteal == 0)) {
            model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.stat_steal);
            model.guestText = "" + guestSteal;
            model.guestValue = guestSteal;
            model.hostText = hostSteal + "";
            model.hostValue = hostSteal;
            statics = new BasketballMatchStatistics(model);
            statisticsItems.add(statics);
        }

        // 盖帽
        int guestBlckSht = bs.guestBlckSht;
        int hostBlckSht = bs.hostBlckSht;
        if (!(guestBlckSht == 0 && hostBlckSht == 0)) {
            model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.stat_block_shot);
            model.guestText = "" + guestBlckSht;
            model.guestValue = guestBlckSht;
            model.hostText = hostBlckSht + "";
            model.hostValue = hostBlckSht;
            statics = new BasketballMatchStatistics(model);
            statisticsItems.add(statics);
        }

        // 失误
        int guestTurnover = bs.guestTurnover;
        int hostTurnover = bs.hostTurnover;
        if (!(guestTurnover == 0 && hostTurnover == 0)) {
            model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.stat_turnover);
            model.guestText = "" + guestTurnover;
            model.guestValue = guestTurnover;
            model.hostText = hostTurnover + "";
            model.hostValue = hostTurnover;
            statics = new BasketballMatchStatistics(model);
            statisticsItems.add(statics);
        }

        // Possession rate is the only pair whose text gets a percent suffix, while the numeric
        // values stay bare. For example, 55 and 45 show as "55%" and "45%" with values 55 and 45.
        int guestPossessionRate = bs.guestPossessionRate;
        int hostPossessionRate = bs.hostPossessionRate;
        if (!(guestPossessionRate == 0 && hostPossessionRate == 0)) {
            model = new MatchCompareView.Model();
            model.title = AppUtils.getString(R.string.stat_possession_rate);
            model.guestText = guestPossessionRate + "%";
            model.guestValue = guestPossessionRate;
            model.hostText = hostPossessionRate + "%";
            model.hostValue = hostPossessionRate;
            statics = new BasketballMatchStatistics(model);
            statisticsItems.add(statics);
        }
        // Published even when every pair was zero; observers then receive an empty list.
        statisticsList.setSuccess(statisticsItems);
    }

    /**
     * A standalone callback that writes only into outerVm.statics and builds no statistic rows.
     * The constructor does not set outerVm, so whoever creates the callback must assign outerVm
     * before a result arrives.
     */
    static class StaticsCallback extends ScopeCallback<BasketballStatic> {
        BasketballMatchOutsVM outerVm;

        @Override
        public void onSuccess(BasketballStatic bs) {
            outerVm.statics.setSuccess(bs);
        }

        @Override
        public void onFailed(int code, String msg) {
            outerVm.statics.setError(code, msg);
        }

        /**
         * Passes null as the scope to ScopeCallback, whereas the anonymous callbacks in this class
         * pass the view model.
         */
        protected StaticsCallback() {
            super(null);
        }
    }
}
