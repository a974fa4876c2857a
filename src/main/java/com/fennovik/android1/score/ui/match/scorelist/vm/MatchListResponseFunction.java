/*
 * Turns a raw schedule string into a MatchScheduleTodayResponse for the score list. apply parses
 * the string, then waits on callback-based lookups of followed flags, static info and extends rows
 * keyed by the parsed match ids. Each section's matches then go through processMatches, which
 * merges those maps into every item, runs sport-specific processing and does football push
 * bookkeeping. Matches whose start time has passed while still at status 1 are moved from the
 * upcoming section into the going section. Failures leave an empty-marked response, and list type
 * 1 always ends with football push disabled.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import android.text.TextUtils;

import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.baselib.data.match.ConstantStatusCode;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayResponse;
import com.fennovik.android1.baselib.data.response.MathScheduleTodayResponseItem;
import com.fennovik.android1.baselib.entity.FollowedEntity;
import com.fennovik.android1.baselib.entity.MatchExtendsEntity;
import com.fennovik.android1.baselib.entity.MatchStaticInfoEntity;
import com.fennovik.android1.baselib.repository.FollowedRepository;
import com.fennovik.android1.baselib.repository.MatchExtendsRepository;
import com.fennovik.android1.baselib.repository.MatchListItemRepository;
import com.fennovik.android1.baselib.repository.StaticInfoRepository;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.score.data.DispatchPushEvent;
import com.fennovik.android1.score.ui.match.manager.FootballPushManager;
import com.fennovik.android1.score.ui.match.parser.StringStreamParser;
import com.fennovik.android1.score.utils.Constants;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class MatchListResponseFunction implements Function<String, MatchScheduleTodayResponse> {
    /**
     * When true, apply marks listType through MatchListItemRepository.setMatchFlag before
     * processing the sections.
     */
    private boolean refresh;
    /**
     * Passed to setMatchFlag. The value 1 also switches FootballPushManager.pushEnabled off in the
     * finally block of every apply call.
     */
    private int listType;

    public MatchListResponseFunction(boolean refresh, int listType) {
        this.refresh = refresh;
        this.listType = listType;
    }

    /**
     * Mutates each item in place and returns the items it advanced to in-play status, after
     * removing them from matches, so the caller can re-home them. Example: an item with status 1
     * and a match time five minutes before now gets status 2 and its sport's first-period code, is
     * returned, and is no longer in matches. Null or empty input returns an empty new list.
     */
    public static List<MatchScheduleListItemBean> processMatches(List<MatchScheduleListItemBean> matches,
                                                                 HashMap<Integer, FollowedEntity> followedDataList,
                                                                 HashMap<Integer, MatchStaticInfoEntity> staticDataList,
                                                                 HashMap<Integer, MatchExtendsEntity> extendsDataList,
                                                                 boolean refresh) {
        List<MatchScheduleListItemBean> changeStatusList = new ArrayList<>();
        if (matches != null && !matches.isEmpty()) {
            // Read once, so every item is compared against the same instant.
            long now = System.currentTimeMillis();
            MatchScheduleListItemBean item;
            for (Iterator<MatchScheduleListItemBean> iterator = matches.iterator(); iterator.hasNext(); ) {
                item = iterator.next();
                // Only basketball scores change here, and this happens before the sport-specific
                // processing below.
                updateScores(item);
                boolean isAbnormal;
                // With a null map the parsed focus value is left as is. With a map, an id that is
                // absent from it resets focus to 0.
                if (null != followedDataList) {
                    FollowedEntity followedTemp = followedDataList.get(item.getMatchId());
                    if (null != followedTemp) {
                        item.setFocus(1);
                    } else {
                        item.setFocus(0);
                    }
                }

                // Status 1 with a start time already passed is treated as started.
                if (item.getMatchTime() < now && item.getStatus() == 1) {
                    item.setStatus(2);
                    item.setStatusCode(ConstantStatusCode.getFirstPeriodStatus(item.getSportType()));
                    changeStatusList.add(item);
                }

                if (staticDataList != null) {
                    MatchStaticInfoEntity staticInfoEntity = staticDataList.get(item.matchId);
                    if (staticInfoEntity != null) {
                        MergeDataUtil.mergeStaticInfo(staticInfoEntity, item);
                    }
                }

                if (extendsDataList != null) {
                    MatchExtendsEntity extendsEntity = extendsDataList.get(item.matchId);
                    if (extendsEntity != null) {
                        MergeDataUtil.mergeExtends(extendsEntity, item);
                    }
                }
                if (item.getSportType() == Constants.SportType.FOOTBALL) {
                    ScoreListUtil.processFootball(item);
                    // The task is registered with the manager's current pushEnabled value, which
                    // apply turns off for list type 1 after processing.
                    FootballPushManager.getInstance().addTask(item, FootballPushManager.getInstance().pushEnabled);
                    boolean isFinished = item.isFinished();
                    // An abnormal match counts for reminder removal only at 0-0. An abnormal match
                    // with any score keeps its reminders unless it is finished.
                    if (item.isAbnormal() && item.hostTeamScore == 0 && item.guestTeamScore == 0) {
                        isAbnormal = true;
                    } else {
                        isAbnormal = false;
                    }
                    if (isFinished || isAbnormal) {
                        //比赛完成，移除提醒
                        FootballPushManager.getInstance().removeAll(item.matchId);
                    }
                } else if (item.getSportType() == Constants.SportType.BASKETBALL) {
                    ScoreListUtil.processSportTwo(item);
                    ScoreListUtil.processSportTwoExtra(item);
                } else if (item.getSportType() == Constants.SportType.TENNIS) {
                    ScoreListUtil.processSportFive(item);
                } else if (item.getSportType() == Constants.SportType.BASEBALL) {
                    ScoreListUtil.processSportThree(item);
                }

                // Each item is checked against DispatchPushEvent, whatever its sport.
                if (DispatchPushEvent.isMatches(item.getSportType(), item.getMatchId())) {
                    DispatchPushEvent.proxyDispatchPushEvent(item);
                }
            }
            //移除已开赛但状态仍为未开始的比赛
            if (!matches.isEmpty() && !changeStatusList.isEmpty()) {
                // Removal happens after the loop, so the iterator above walks the full, unchanged
                // list.
                matches.removeAll(changeStatusList);
            }
        }

        return changeStatusList;
    }

    /**
     * For basketball, each side's score becomes the larger of its current-period score and its
     * stored score, using getTeamScore. The guest and host sides are computed independently.
     */
    static void updateScores(MatchScheduleListItemBean item){
        if (item.sportType == Constants.SportType.BASKETBALL){
            item.guestTeamScore = getTeamScore(false, item);
            item.hostTeamScore = getTeamScore(true, item);
        }
    }

    /**
     * Blocks the calling thread for up to 3 seconds. A non-empty uid from a logged-in user queries
     * fetchFollowed, and any other case queries fetchFollowedByDevice. Returns null when nothing
     * was found, the query failed, or no callback arrived in time.
     */
    private HashMap<Integer, FollowedEntity> loadFollowed(ArrayList<Integer> ids) {
        //是否登录
        String uid = null;
        String uuid = null;
        if (LoginManager.getUserInfo() != null) {
            uid = BaseHttpApi.getUidStr();
        } else {
            uuid = BaseHttpApi.getDeviceId();
        }
        // A one-element array lets the anonymous callbacks store the result, because captured
        // locals must be effectively final.
        final HashMap<Integer, FollowedEntity>[] followedDataList = new HashMap[]{null};
        final CountDownLatch latch = new CountDownLatch(1);
        //查询关注数据
        if (!TextUtils.isEmpty(uid)) {
            FollowedRepository.fetchFollowed(ids, uid, new DatabaseManager.DatabaseCallback<HashMap<Integer, FollowedEntity>>() {

                @Override
                public void onSuccess(HashMap<Integer, FollowedEntity> result) {
                    // An empty result stays null, so processMatches leaves focus untouched instead
                    // of clearing it on every item.
                    if (result != null && result.size() > 0) {
                        followedDataList[0] = result;
                    }
                    // Both callbacks count down, so an error releases the wait immediately instead
                    // of after the full timeout.
                    latch.countDown();
                }

                @Override
                public void onError(Exception e) {
                    latch.countDown();
                }
            });
        } else {
            FollowedRepository.fetchFollowedByDevice(ids, uuid, new DatabaseManager
                    .DatabaseCallback<HashMap<Integer, FollowedEntity>>() {

                @Override
                public void onSuccess(HashMap<Integer, FollowedEntity> result) {
                    if (result != null && result.size() > 0) {
                        followedDataList[0] = result;
                    }
                    latch.countDown();
                }

                @Override
                public void onError(Exception e) {
                    latch.countDown();
                }
            });
        }
        try {
            // The boolean result is ignored. On timeout the method returns whatever has been
            // stored so far, which is normally null.
            latch.await(3, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return followedDataList[0];
    }

    @Override
    public MatchScheduleTodayResponse apply(String sourceData) throws Exception {
        Logan.a("scorelist--> MatchScheduleTodayResponse, apply start");
        // Holds the upcoming matches found to have already started, so they can be appended to the
        // going section.
        List<MatchScheduleListItemBean> tempDelayItems = null;
        MatchScheduleTodayResponse response = null;
        MatchScheduleTodayResponse todayResponse = null;

        try {
            // A null or empty string skips all processing and falls through to the empty response
            // below.
            if (!TextUtils.isEmpty(sourceData)) {
                StringStreamParser parser = new StringStreamParser(sourceData);
                todayResponse = response = parser.parse();
            }

            if (response != null) {
                // loadFollowed finishes its own wait before the two queries below start, so the
                // total wait can reach about six seconds.
                HashMap<Integer, FollowedEntity> followedDataList = loadFollowed(response.matchIds);
                final HashMap<Integer, MatchStaticInfoEntity>[] staticInfoEntityList = new HashMap[]{null};
                final HashMap<Integer, MatchExtendsEntity>[] extendsEntityList = new HashMap[]{null};
                // The count of 2 matches the two queries, and each callback counts down on success
                // or error.
                final CountDownLatch latch = new CountDownLatch(2);
                StaticInfoRepository.fetchStaticInfoMap(response.matchIds,
                        new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchStaticInfoEntity>>() {
                            @Override
                            public void onSuccess(HashMap<Integer, MatchStaticInfoEntity> data) {
                                staticInfoEntityList[0] = data;
                                latch.countDown();
                            }

                            @Override
                            public void onError(Exception e) {
                                latch.countDown();
                            }
                        });

                MatchExtendsRepository.queryByMatchIds(response.matchIds, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchExtendsEntity>>() {

                    @Override
                    public void onSuccess(HashMap<Integer, MatchExtendsEntity> extendsEntityHashMap) {
                        extendsEntityList[0] = extendsEntityHashMap;
                        latch.countDown();
                    }

                    @Override
                    public void onError(Exception e) {
                        latch.countDown(); // 即使失败也继续
                    }
                });

                boolean allDone = latch.await(3, TimeUnit.SECONDS);

                // A timeout is only logged. Processing continues with whatever maps have arrived,
                // and a null map simply skips that merge in processMatches.
                if (!allDone) {
                    Logan.t("scorelist--> " + "Timeout while waiting for async data.");
                }

                Logan.a("scorelist--> MatchScheduleTodayResponse, apply query");

                if (refresh) {
                    MatchListItemRepository.setMatchFlag(listType, true);
                }

                // Sections are processed in the order finished, upcoming, going, unknown. Upcoming
                // must come before going so that tempDelayItems exists when going is handled.
                if (response.getFinished() != null) {
                    processMatches(response.getFinished().getMatches(), followedDataList, staticInfoEntityList[0], extendsEntityList[0], refresh);
                }

                if (response.getUncoming() != null) {
                    tempDelayItems = processMatches(response.getUncoming().getMatches(), followedDataList, staticInfoEntityList[0], extendsEntityList[0], refresh);
                    // Example: an upcoming count of 20 with 3 started matches becomes 17, and a
                    // going count of 5 becomes 8 with those three appended at the end.
                    response.getUncoming().setCount(response.getUncoming().getCount() - tempDelayItems.size());

                }
                if (response.getGoing() != null) {
                    processMatches(response.getGoing().getMatches(), followedDataList, staticInfoEntityList[0], extendsEntityList[0], refresh);
                    // The moved items are appended after going has been processed, so they are not
                    // processed twice. If the going section is absent, they appear in neither
                    // list.
                    if (tempDelayItems != null) {
                        response.getGoing().setCount(response.getGoing().getCount() + tempDelayItems.size());
                        response.getGoing().getMatches().addAll(tempDelayItems);
                    }
                }

                if (response.getUnknown() != null) {
                    processMatches(response.getUnknown().getMatches(), followedDataList, staticInfoEntityList[0], extendsEntityList[0], refresh);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            Logan.a("scorelist--> MatchListResponseFunction, e=" + e);
        } finally {
            // Runs whether parsing succeeded or threw, so push tasks added after this call see
            // pushEnabled as false.
            if (1 == listType) {
                FootballPushManager.getInstance().pushEnabled = false;
            }
        }
        // A null parse result, or an exception before parse returned, produces a new empty-marked
        // response.
        if (todayResponse == null) {
            todayResponse = new MatchScheduleTodayResponse();
            todayResponse.setEmpty(true);
        }
        // A parsed response without data is also flagged empty rather than replaced.
        if (!todayResponse.hasData()) {
            todayResponse.setEmpty(true);
        }

        Logan.a("scorelist--> MatchScheduleTodayResponse, apply end ");
        return todayResponse;
    }


    /**
     * 计算球队比分
     */
    static int getTeamScore(boolean home, MatchScheduleListItemBean item) {
        // Example: current-period team1 of 30 with a stored hostTeamScore of 28 gives 30. With no
        // period or current score, the stored score is returned unchanged, and a null item gives
        // 0.
        int score = 0;
        if (item != null) {
            MatchScheduleTodayPeriodBean periodBean = item.period;
            if (null != periodBean) {
                MatchScheduleTodayPeriodItemScoreBean itemScoreBean = periodBean.getCurrent();
                if (itemScoreBean != null) {
                    score = home ? itemScoreBean.getTeam1() : itemScoreBean.getTeam2();
                }
            }
            int fixScore = Math.max(score, home ? item.hostTeamScore : item.guestTeamScore);
            score = fixScore;
        }
        return score;
    }
}
