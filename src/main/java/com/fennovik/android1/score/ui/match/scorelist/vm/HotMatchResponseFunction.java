/*
 * Turns the raw text of the hot-match request into a HotMatchResponse on the thread that calls it.
 * It parses the text, then waits on three local database lookups in turn: followed matches, static
 * match info and match extensions. Each lookup's callback is bridged to this thread with a
 * CountDownLatch. Each non-empty status group goes through
 * MatchListResponseFunction.processMatches with the three results, and every match is converted
 * with buildHotMatchScoreBean into one flat list built in the order finished, upcoming, in-play,
 * unknown.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import android.text.TextUtils;

import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.data.response.HotMatchResponse;
import com.fennovik.android1.baselib.data.response.MatchScheduleTodayResponse;
import com.fennovik.android1.baselib.data.response.MathScheduleTodayResponseItem;
import com.fennovik.android1.baselib.entity.FollowedEntity;
import com.fennovik.android1.baselib.entity.MatchExtendsEntity;
import com.fennovik.android1.baselib.entity.MatchStaticInfoEntity;
import com.fennovik.android1.baselib.repository.FollowedRepository;
import com.fennovik.android1.baselib.repository.MatchExtendsRepository;
import com.fennovik.android1.baselib.repository.StaticInfoRepository;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.score.data.HotMatchScoreBean;
import com.fennovik.android1.score.ui.match.parser.StringStreamParser;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HotMatchResponseFunction implements Function<String, HotMatchResponse> {
    @Override
    public HotMatchResponse apply(@io.reactivex.annotations.NonNull String source) throws Exception {
        Logan.log("hot--> response--apply HotMatchResponse start");
        MatchScheduleTodayResponse serverData = null;
        // Null or empty text skips parsing, which leaves serverData null and yields a response
        // with an empty match list below.
        if (!TextUtils.isEmpty(source)) {
            serverData = new StringStreamParser(source).parse();
        }
        Logan.log("hot--> response--apply HotMatchResponse json");
        HotMatchResponse response = new HotMatchResponse();
        // The match list is a non-null empty list rather than null, so consumers can iterate or
        // sort it without a check.
        if (serverData == null) {
            response.matches = new ArrayList<HotMatchScoreBean>();
            return response;
        }
        response.matchIds = serverData.matchIds;
        List<HotMatchScoreBean> list = new ArrayList();
        response.matches = list;
        response.matchIds = serverData.matchIds;

        //preload data

        String userId = null;
        String deviceId = null;
        // A logged-in user is looked up by user id, otherwise by device id; only one of the two is
        // assigned here.
        if (LoginManager.getUserInfo() != null) {
            userId = BaseHttpApi.getUidStr();
        } else {
            deviceId = BaseHttpApi.getDeviceId();
        }

        // A one-element array lets the anonymous callback write a result back, because captured
        // locals must be effectively final; it stays null on error or when no rows come back.
        HashMap[] followedMap = {null};
        CountDownLatch followedLatch = new CountDownLatch(1);

        if (!TextUtils.isEmpty(userId)) {
            FollowedRepository.queryByUid(serverData.matchIds, userId, new DatabaseManager.DatabaseCallback<HashMap<Integer, FollowedEntity>>() {
                @Override
                public void onSuccess(HashMap<Integer, FollowedEntity> result) {
                    if (result != null && result.size() > 0){
                        followedMap[0] = result;
                    };
                    followedLatch.countDown();
                }

                @Override
                public void onError(Exception e) {
                    followedLatch.countDown();
                }
            });
        } else {
            FollowedRepository.queryByDeviceId(serverData.matchIds, deviceId, new DatabaseManager.DatabaseCallback<HashMap<Integer, FollowedEntity>>() {
                @Override
                public void onSuccess(HashMap<Integer, FollowedEntity> result) {
                    if (result != null && result.size() > 0){
                        followedMap[0] = result;
                    };
                    followedLatch.countDown();
                }

                @Override
                public void onError(Exception e) {
                    followedLatch.countDown();
                }
            });
        }

        // Waits with no timeout; both onSuccess and onError count down, so either outcome releases
        // this thread.
        followedLatch.await();

        // Starts as an empty map, and an error resets it to an empty map, so processMatches always
        // receives a non-null static-info map.
        HashMap[] staticInfoMap = {new HashMap<>()};
        CountDownLatch staticInfoLatch = new CountDownLatch(1);
        StaticInfoRepository.fetchStaticInfoMap(serverData.matchIds, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchStaticInfoEntity>>() {
            @Override
            public void onSuccess(HashMap<Integer, MatchStaticInfoEntity> result) {
                if (result != null && !result.isEmpty()){
                    staticInfoMap[0] = result;
                }
                staticInfoLatch.countDown();
            }

            @Override
            public void onError(Exception e) {
                staticInfoMap[0] = new HashMap<Integer, MatchStaticInfoEntity>();
                staticInfoLatch.countDown();
            }
        });

        staticInfoLatch.await();


        HashMap[] extendsMap = {null};
        CountDownLatch extendsLatch = new CountDownLatch(1);
        MatchExtendsRepository.queryByMatchIds(serverData.matchIds, new DatabaseManager.DatabaseCallback<HashMap<Integer, MatchExtendsEntity>>() {
            @Override
            public void onSuccess(HashMap<Integer, MatchExtendsEntity> result) {
                // Unlike the followed lookup, this stores the result even when it is null or
                // empty.
                extendsMap[0] = result;
                extendsLatch.countDown();
            }

            @Override
            public void onError(Exception e) {
                extendsLatch.countDown();
            }
        });

        // Unlike the two waits above, this one gives up after two seconds, and extendsMap[0] is
        // then still null when the groups are processed.
        extendsLatch.await(2, TimeUnit.SECONDS);

        if (serverData.getFinished() != null) {
            // Each group passes through processMatches with the same three maps and the flag true
            // before its beans are converted.
            MatchListResponseFunction.processMatches(serverData.getFinished().getMatches(), followedMap[0], staticInfoMap[0], extendsMap[0], true);
            if (serverData.getFinished().matches != null) {
                for (MatchScheduleListItemBean bean : serverData.getFinished().matches) {
                    list.add(response.buildHotMatchScoreBean(bean));
                }
            }
        }

        MathScheduleTodayResponseItem item = serverData.getUncoming();
        List<MatchScheduleListItemBean> unstartItems = null;
        if (item != null && item.matches != null && item.matches.size() > 0) {
            unstartItems = MatchListResponseFunction.processMatches(item.getMatches(), followedMap[0], staticInfoMap[0], extendsMap[0], true);
            // The items processMatches returns are taken off the upcoming count; for example, a
            // count of 10 with 3 returned items becomes 7. The upcoming list itself is still
            // converted in full just below.
            item.setCount(item.getCount() - unstartItems.size());
            for (MatchScheduleListItemBean bean : item.matches) {
                list.add(response.buildHotMatchScoreBean(bean));
            }
        }

        item = serverData.getGoing();
        if (item != null && item.matches != null && item.matches.size() > 0) {
            MatchListResponseFunction.processMatches(item.getMatches(), followedMap[0], staticInfoMap[0], extendsMap[0], true);
            // The items split off the upcoming group are appended here and this group's count
            // rises by the same amount; if the in-play group is null or empty, they are only
            // subtracted from the upcoming count.
            if (unstartItems != null) {
                item.setCount(item.getCount() + unstartItems.size());
                item.getMatches().addAll(unstartItems);
            }
            for (MatchScheduleListItemBean bean : item.matches) {
                list.add(response.buildHotMatchScoreBean(bean));
            }
        }

        // Unknown-status matches are added last, while the consumer later re-sorts the whole list
        // by match time.
        item = serverData.getUnknown();
        if (item != null && item.matches != null && item.matches.size() > 0) {
            MatchListResponseFunction.processMatches(item.getMatches(), followedMap[0], staticInfoMap[0], extendsMap[0], true);
            for (MatchScheduleListItemBean bean : item.matches) {
                list.add(response.buildHotMatchScoreBean(bean));
            }
        }

        Logan.log("hot--> response--apply HotMatchResponse end");
        return response;
    }
}
