/*
 * Keeps the baseball entries in the shared match map in step with pushed live events and decides
 * when to trigger score animations and set-score broadcasts. After start(), three forever
 * observers on LiveEventBus keys route status, cumulative-score and single-set pushes to handler
 * methods. Each handler resolves the match through getMatchMap(), whose soft references may
 * already be cleared, and gives up quietly when it is missing. Score animations go through
 * animationHelper, which must be set before score events arrive. stop() removes the observers and
 * drops the cached match data, so calls must pair start() with stop().
 */
package com.fennovik.android1.score.ui.match.manager;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.common.im.entity.BaseballScore;
import com.fennovik.android1.common.im.entity.PsScore;
import com.fennovik.android1.common.im.entity.PsScoreTennis;
import com.fennovik.android1.common.im.entity.PsStatus;
import com.fennovik.android1.common.im.entity.SingleNodeBean;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.score.component.manager.ScoreAnimationHelper;
import com.fennovik.android1.score.ui.match.scorelist.vm.ScoreListUtil;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;

public class BaseballDataManager extends ScoreDataManager {
    /**
     * Lazily created singleton through the holder class; the JVM initialises InstanceHolder on
     * first call only.
     */
    public static BaseballDataManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    protected ScoreAnimationHelper animationHelper;

    private boolean enabled = true;
    /**
     * Keyed by a prefix plus matchId ("PushScore_" or "BaseballScore_"), so it holds values of two
     * types, hence Object. stop() does not clear it.
     */
    private HashMap<String, Object> scoreCache = new HashMap<>();


    private Observer<PsStatus> statusObserver = psStatus -> handleStatus(psStatus);
    private Observer<BaseballScore> scoreObserver = psSoccerScore -> handleScore(psSoccerScore);
    /**
     * 棒球重要操作
     */
    private Observer<SingleNodeBean> statusCodeObserver = new Observer<SingleNodeBean>() {
        @Override
        public void onChanged(SingleNodeBean singleNodeBean) {
            //单节比分的推送
            boolean isPanScore = SpUtil.getBoolean("TENNIS_MATCH_PAN_SCORE_Base", true);
            if (singleNodeBean != null && isPanScore) {
                handlePushScore(singleNodeBean);
            }
        }
    };

    private void registerObservers() {
        // observeForever has no lifecycle owner, so these observers stay attached until
        // unregisterObservers() runs.
        LiveEventBus.get("status_baseball", PsStatus.class).observeForever(statusObserver);
        LiveEventBus.get("baseballScore", BaseballScore.class).observeForever(scoreObserver);
        LiveEventBus.get("statusCode", SingleNodeBean.class).observeForever(statusCodeObserver);
    }

    private void unregisterObservers() {
        LiveEventBus.get("status_baseball", PsStatus.class).removeObserver(statusObserver);
        LiveEventBus.get("baseballScore", BaseballScore.class).removeObserver(scoreObserver);
        LiveEventBus.get("statusCode", SingleNodeBean.class).removeObserver(statusCodeObserver);
    }

    /**
     * 处理单节比分
     */
    private void handlePushScore(SingleNodeBean singleNodeBean) {
        // The "statusCode" key is not baseball-specific, so pushes for other sports are dropped
        // here.
        if (singleNodeBean.sportId != getSportId()) {
            return;
        }
        if (getMatchMap() == null) {
            return;
        }
        // Cached before the match lookup, so the latest push is kept even for a match not
        // currently in the map.
        getScoreCache().put("PushScore_" + singleNodeBean.matchId, singleNodeBean);
        SoftReference<MatchScheduleListItemBean> matchScheduleListItemBean = getMatchMap().get(singleNodeBean.matchId);
        if (matchScheduleListItemBean != null) {
            MatchScheduleListItemBean matchItem = matchScheduleListItemBean.get();
            if (matchItem == null) return;
            //单节动画的总开关
            int type = SpUtil.getInt("BASEBALL_MATCH_REMIND_TYPE_Base", 0);
            if (type == 1) {
                if (matchItem.focus == 1) {
                    //仅仅是关注
                    postLiveDetail(singleNodeBean);
                }
            }
            if (type == 0) {
                postLiveDetail(singleNodeBean);
            }
        }
    }

    public HashMap<String, Object> getScoreCache() {
        return scoreCache;
    }

    /**
     * 处理累计动画,寻找对应的比分
     */
    private void handleScore(BaseballScore psSoccerScore) {
        // Delegates straight to updateMatchScore; the observer may pass null, which that method
        // ignores.
        updateMatchScore(psSoccerScore);
    }


    /**
     * 更新比赛比分动画
     */
    private void updateMatchScore(BaseballScore score) {
        if (score == null) {
            return;
        }
        if (getMatchMap() == null) {
            return;
        }

        SoftReference<MatchScheduleListItemBean> matchScheduleListItemBean = getMatchMap().get(score.getMatchId());
        if (matchScheduleListItemBean == null) {
            return;
        }
        MatchScheduleListItemBean matchItem = matchScheduleListItemBean.get();
        if (matchItem == null) return;
        // Cached only once the match is found, unlike the push cache.
        getScoreCache().put("BaseballScore_" + score.matchId, score);
        if (matchItem.matchId != score.getMatchId()) {
            return;
        }
        // Current values for host (true) and guest (false) are paired with the stored and incoming
        // values and encoded into four inputs for buildScoreList.
        int scoreCurrent = ScoreListUtil.getCurrentDisk(matchItem, true);
        int scoreCurrent2 = ScoreListUtil.getCurrentDisk(matchItem, false);

        List<Integer> list = ScoreListUtil.buildScoreList(
                ScoreAnimationHelper.encodeScorePair(matchItem.getHostCurrentDisk(), scoreCurrent),
                ScoreAnimationHelper.encodeScorePair(score.getHostCurrentDisk(), score.getHostTeamScore()),
                ScoreAnimationHelper.encodeScorePair(matchItem.getGuestCurrentDisk(), scoreCurrent2),
                ScoreAnimationHelper.encodeScorePair(score.getGuestCurrentDisk(), score.getGuestTeamScore())
        );
        if (list == null) {
            return;
        }
        // Index 2 decides which branch runs; the later block also reads index 3.
        if (list.size() < 3) {
            return;
        }

        int i = list.get(2);
        boolean shouldAnim = false;
        // With i <= 0 the helper compares the two entries; a positive result means an animation,
        // and compareScore == 1 sets the PsScore flag. Note that PsScore takes list[1] before
        // list[0] here, the reverse of the else branch.
        if (i <= 0) {
            int compareScore = animationHelper.compareScore(list.get(0), list.get(1), matchItem.getMatchId(), getSportId(), false);
            if (compareScore > 0 && matchItem.getStatus() != 3 && matchItem.getStatusCode() != 100) {
                PsScore psScore = new PsScore(list.get(1), list.get(0), matchItem.getMatchId(), compareScore == 1, list.get(1)+list.get(0));
                //棒球转播
                int type = SpUtil.getInt("BASEBALL_MATCH_REMIND_TYPE_Base", 0);
                if (type == 1) {
                    animationHelper.onBaseballScore(psScore, matchItem.focus == 1);
                }
                if (type == 0) {
                    animationHelper.onBaseballScore(psScore, true);
                }
                shouldAnim = true;
            }
        } else {
            // In this branch shouldAnim becomes true even when the guard fails and no animation is
            // sent, so the match is still refreshed.
            if (matchItem.getStatus() != 3 && matchItem.getStatusCode() != 100 && animationHelper.hasTotalBelow(list.get(0)+list.get(1), matchItem.getMatchId(), getSportId(), false)) {
                PsScore psScore = new PsScore(list.get(0), list.get(1), matchItem.getMatchId(), i == 1, list.get(0)+list.get(1));
                //棒球中点一转播
                int type = SpUtil.getInt("BASEBALL_MATCH_REMIND_TYPE_Base", 0);
                if (type == 1) {
                    animationHelper.onBaseballScore(psScore, matchItem.focus == 1);
                }
                if (type == 0) {
                    animationHelper.onBaseballScore(psScore, true);
                }
            }
            shouldAnim = true;
        }


        if (!shouldAnim) {
            return;
        }

        // A positive fourth entry copies the pushed score, game scores, current disks, side and
        // status code onto the cached item; otherwise only refreshMatch runs.
        if (list.get(3) > 0) {
            matchItem.setHostTeamScore(score.getHostTeamScore());
            matchItem.setGuestTeamScore(score.getGuestTeamScore());
            String hostGameScore = score.getHostGameScore();
            String guestGameScore = score.getGuestGameScore();
            matchItem.isScorePush = true;
            // Empty or null game scores are stored as "" so the item never holds null here.
            matchItem.setHostGameScore(TextUtils.isEmpty(hostGameScore) ? "" : hostGameScore);
            matchItem.setGuestGameScore(TextUtils.isEmpty(guestGameScore) ? "" : guestGameScore);
            matchItem.setGuestCurrentDisk(score.getGuestCurrentDisk());
            matchItem.setHostCurrentDisk(score.getHostCurrentDisk());
            matchItem.setSide(score.getSide());
            matchItem.setStatusCode(score.getStatusCode());
        }
        // false is passed for score updates; updateMatchStatus passes true.
        refreshMatch(matchItem, false);

    }

    /**
     * 处理状态动画
     */
    private void handleStatus(PsStatus status) {
        updateMatchStatus(status);
    }

    /**
     * 比赛状态是否已改变
     */
    private boolean statusChanged = false;

    private void updateMatchStatus(PsStatus status) {
        if (status == null) {
            return;
        }
        if (getMatchMap() == null) {
            return;
        }
        // getSportId() returns 3, so the status must carry the string "3" to pass.
        if (!String.valueOf(getSportId()).equals(status.getSportId())) {
            return;
        }
        SoftReference<MatchScheduleListItemBean> matchScheduleListItemBean = getMatchMap().get(status.getMatchId());
        if (matchScheduleListItemBean == null) {
            return;
        }
        MatchScheduleListItemBean matchItem = matchScheduleListItemBean.get();
        if (matchItem == null) return;
        if (matchItem.matchId != status.getMatchId()) {
            return;
        }
        // A null stored time counts as 0. Pushes with a smaller time are ignored and equal ones
        // are applied: stored 45 and incoming 44 skips, incoming 45 updates.
        if ((matchItem.getTimePlayed() == null ? 0 : matchItem.getTimePlayed()) <= status.getTimePlayed()) {
            matchItem.setTimePlayed(status.getTimePlayed());
            matchItem.setStatusCode(status.getStatusCode());
            matchItem.setTimeInjuryAdd(status.getTimeInjuryAdd());
            matchItem.setStatusLable(status.getStatusDesc());
            refreshMatch(matchItem, true);
        }
        //比赛状态改变
        if (matchItem.getStatus() != status.getStatus() && !statusChanged) {
            statusChanged = true;
        }
    }

    /**
     * 发送单节比分数据
     */
    private void postLiveDetail(SingleNodeBean singleNodeBean) {
        String quarter = "";
        SingleNodeBean.SingleNodeStatusCode statusCode = singleNodeBean.statusCode;
        if (statusCode != null) {
            // Codes 301 to 320 map to the first through twentieth set labels and 100 maps to its
            // own label; any other code leaves quarter empty.
            switch (statusCode.code) {
                case 301:
                    quarter = "第一盘";
                    break;
                case 302:
                    quarter = "第二盘";
                    break;
                case 303:
                    quarter = "第三盘";
                    break;
                case 304:
                    quarter = "第四盘";
                    break;
                case 305:
                    quarter = "第五盘";
                    break;
                case 306:
                    quarter = "第六盘";
                    break;
                case 307:
                    quarter = "第七盘";
                    break;
                case 308:
                    quarter = "第八盘";
                    break;
                case 309:
                    quarter = "第九盘";
                    break;
                case 310:
                    quarter = "第十盘";
                    break;
                case 311:
                    quarter = "第十一盘";
                    break;
                case 312:
                    quarter = "第十二盘";
                    break;
                case 313:
                    quarter = "第十三盘";
                    break;
                case 314:
                    quarter = "第十四盘";
                    break;
                case 315:
                    quarter = "第十五盘";
                    break;
                case 316:
                    quarter = "第十六盘";
                    break;
                case 317:
                    quarter = "第十七盘";
                    break;
                case 318:
                    quarter = "第十八盘";
                    break;
                case 319:
                    quarter = "第十九盘";
                    break;
                case 320:
                    quarter = "第二十盘";
                    break;
                case 100:
                    quarter = "比赛结束";
                    break;
            }
        }
        // A null statusCode skips the switch above and posts nothing.
        if (statusCode == null) {
            return;
        }
        // This PsScore constructor takes guest values before host values.
        PsScore score = new PsScore(statusCode.guestTeamName, statusCode.hostTeamName, statusCode.guestTeamScore, statusCode.hostTeamScore, singleNodeBean.matchId);
        LiveEventBus.get("KEY_LIVE_DETAIL_ORIENTATION_CHANGED_BASE", PsScoreTennis.class).post(new PsScoreTennis(score, quarter));
    }



    @Override
    public int getSportId() {
        // Used as a filter by both handlePushScore and updateMatchStatus.
        return 3;
    }

    public void start() {
        registerObservers();
    }

    /**
     * Besides detaching the observers, this clears both maps and nulls the inherited lists, so
     * data must be loaded again after the next start().
     */
    public void stop() {
        unregisterObservers();
        if (getMatchMap() != null) {
            getMatchMap().clear();
        }
        if (getOtherMap() != null) {
            getOtherMap().clear();
        }
        homeList = null;
        awayList = null;
        liveList = null;
        pendingList = null;
    }

    /**
     * Must be called before any score push reaches updateMatchScore, which dereferences
     * animationHelper without a null check.
     */
    public void setAnimationHelper(ScoreAnimationHelper animator) {
        animationHelper = animator;
    }

    private BaseballDataManager() {

    }

    private static final class InstanceHolder {
        static final BaseballDataManager INSTANCE = new BaseballDataManager();
    }
}
