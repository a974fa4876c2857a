/*
 * Loads the followed-matches list and handles follow and unfollow requests, publishing each
 * outcome through its LiveDataWrap fields. loadScheduleByDate builds the params from login state
 * and sends the request. On the worker scheduler, handleScheduleList adjusts odds and team names
 * and fills football data from FootballDataManager's cache. It then queries the local follow table
 * for each match in parallel and waits on a CountDownLatch before inserting missing rows and
 * syncing. Static info is merged in by callback, and the list goes to scheduleList on the main
 * thread. follow and unfollow schedule prompt refreshes for football and basketball and report to
 * followedResult and followedCount.
 */
package com.fennovik.android1.score.ui.match.scorelist.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import capture.utils.SchedulersUtils;

import com.fennovik.android1.baselib.data.match.FollowedResultBean;
import com.fennovik.android1.baselib.data.match.MatchEventBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.entity.FollowedEntity;
import com.fennovik.android1.baselib.repository.FollowedRepository;
import com.fennovik.android1.baselib.repository.StaticInfoRepository;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.ThreadPoolUtils;
import com.fennovik.android1.score.data.FollowedHttpApi;
import com.fennovik.android1.score.ui.match.manager.FootballDataManager;
import com.fennovik.android1.score.ui.match.manager.MatchEventDataManager;
import com.fennovik.android1.score.ui.match.manager.MatchPromptManager;
import com.fennovik.android1.score.ui.match.parser.MatchEventsStringStreamParser;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchEventListResponse;
import com.fennovik.android1.score.ui.match.scorelist.bean.MatchListExtendsResponse;
import com.fennovik.android1.score.utils.Constants;
import com.fennovik.android1.score.utils.YPanTransformation;
import com.rxjava.rxlife.RxLife;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;

public class FollowedVM extends BaseViewModel {
    private FollowedHttpApi followedApi = new FollowedHttpApi();
    public LiveDataWrap<FollowedResultBean> followedResult = new LiveDataWrap<>();
    public LiveDataWrap<Integer> followedCount = new LiveDataWrap<>();
    public LiveDataWrap<MatchListExtendsResponse> extendsData = new LiveDataWrap<>();

    public LiveDataWrap<List<MatchScheduleListItemBean>> scheduleList = new LiveDataWrap<>();

    public FollowedVM(@NonNull Application application) {
        super(application);
    }

    /**
     * 为游客创建关注的赛事
     */
    final FollowedEntity createGuestEntity(int matchId, int sportType, String deviceId) {
        FollowedEntity entity = new FollowedEntity();
        entity.setSportType(sportType);
        // Guest rows carry an empty userId plus the device id, and createUserEntity does the
        // reverse, so only one of the two fields identifies the owner.
        entity.setUserId("");
        entity.setDeviceId(deviceId);
        entity.setMatchId(matchId);
        return entity;
    }

    /**
     * 为登陆用户创建关注的赛事
     */
    final FollowedEntity createUserEntity(int matchId, int sportType, String userId) {
        FollowedEntity entity = new FollowedEntity();
        entity.setSportType(sportType);
        entity.setUserId(userId);
        entity.setDeviceId("");
        entity.setMatchId(matchId);
        return entity;
    }

    /**
     * 查询登录用户是否已在本地关注该赛事，未关注则加入待保存列表
     */
    private void queryUserFollowed(MatchScheduleListItemBean bean, String userId, List<FollowedEntity> list, CountDownLatch latch) {

        // The callback, not this method, adds to list and counts down latch; this call only starts
        // the query.
        FollowedRepository.queryByUser(bean.getMatchId(), bean.getSportType(), userId, new UserFollowedCallback(this, bean, userId, list, latch));
    }

    /**
     * 查询游客是否已在本地关注该赛事，未关注则加入待保存列表
     */
    private void queryGuestFollowed(MatchScheduleListItemBean bean, String deviceId, List<FollowedEntity> list, CountDownLatch latch) {

        FollowedRepository.queryByDevice(bean.getMatchId(), bean.getSportType(), deviceId, new GuestFollowedCallback(this, bean, deviceId, list, latch));
    }

    /**
     * Runs inside the map step on the request scheduler, so the blocking latch wait below does not
     * hold the main thread. It returns the same list object it received, changed in place.
     */
    private List handleScheduleList(String userId, String deviceId, int sportType, List list) throws Exception {

        if (list != null) {
            for (MatchScheduleListItemBean matchScheduleListItemBean : (List<MatchScheduleListItemBean>) list) {
                // Only the _1 and _121 odds entries have their ovalueSlash rewritten by
                // YPanTransformation; the other entries are left as received.
                if (null != matchScheduleListItemBean.getOds()) {
                    if (null != matchScheduleListItemBean.getOds()._1) {
                        matchScheduleListItemBean.getOds()._1.ovalueSlash = YPanTransformation.transform(matchScheduleListItemBean.getOds()._1.ovalueSlash);
                    }
                    if (null != matchScheduleListItemBean.getOds()._121) {
                        matchScheduleListItemBean.getOds()._121.ovalueSlash = YPanTransformation.transform(matchScheduleListItemBean.getOds()._121.ovalueSlash);
                    }
                }
            }

            List<FollowedEntity> followedEntities = new ArrayList<>();
            List<String> matchIdStrings = new ArrayList<>();
            List<Integer> matchIds = new ArrayList<>();
            List<Runnable> runnables = new ArrayList<>();

            // There is one count per bean, matching one query runnable per bean, and each callback
            // counts down once on success or on error. With 5 matches, the wait ends after the
            // fifth reply.
            CountDownLatch latch = new CountDownLatch(list.size());

            for (MatchScheduleListItemBean bean : (List<MatchScheduleListItemBean>) list) {
                // 足球赛事：从缓存的赛事数据中补全点球和增量数据
                if (bean.sportType == Constants.SportType.FOOTBALL) {
                    // Cache entries are soft references, so the cached bean may already be
                    // cleared. penalty and incrementBean are copied only when the server left them
                    // null.
                    SoftReference<MatchScheduleListItemBean> matchScheduleListItemBeanSoftReference = FootballDataManager.getInstance().getMatchMap().get(bean.matchId);

                    if (matchScheduleListItemBeanSoftReference != null) {
                        MatchScheduleListItemBean matchScheduleListItemBean = matchScheduleListItemBeanSoftReference.get();
                        if (bean.penalty == null && matchScheduleListItemBean != null) {
                            bean.penalty = matchScheduleListItemBean.penalty;
                        }
                        if (bean.incrementBean == null && matchScheduleListItemBean != null) {
                            bean.incrementBean = matchScheduleListItemBean.incrementBean;
                        }
                    }
                }

                String hostTeamFullName = bean.hostTeamFullName;
                String guestTeamFullName = bean.guestTeamFullName;
                // The full team names replace the short ones only when they are non-empty.
                if (!TextUtils.isEmpty(hostTeamFullName)) {
                    bean.hostTeamName = hostTeamFullName;
                }

                if (!TextUtils.isEmpty(guestTeamFullName)) {
                    bean.guestTeamName = guestTeamFullName;
                }

                matchIdStrings.add(String.valueOf(bean.matchId));
                matchIds.add(bean.matchId);

                // A non-empty userId selects the user lookup; loadScheduleByDate leaves userId
                // empty for guests, who get the device lookup.
                if (!TextUtils.isEmpty(userId)) {
                    runnables.add(() -> queryUserFollowed(bean, userId, followedEntities, latch));
                } else {
                    runnables.add(() -> queryGuestFollowed(bean, deviceId, followedEntities, latch));
                }
                // Every bean in this list is given focus 1.
                bean.setFocus(1);
            }

            // All queries are submitted to the pool together, so their callbacks may add to
            // followedEntities from several threads; that is why the adds are synchronized.
            ThreadPoolUtils.getInstance().executeAll(runnables);

            try {
                // Waits at most 3 seconds and ignores the boolean result. After a timeout the code
                // carries on with whatever entities have been collected so far, and an interrupt
                // is only printed.
                latch.await(3, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (!followedEntities.isEmpty()) {
                // 批量保存关注的赛事
                FollowedRepository.insertAll(followedEntities);
            }

            // syncFollowed receives every match id from this response, whether or not a new entity
            // was inserted for it.
            FollowedRepository.syncFollowed(userId, deviceId, sportType, matchIdStrings);

            // StaticInfoMergeCallback merges static info into these same bean objects rather than
            // into the returned list.
            StaticInfoRepository.fetchStaticInfoMap(matchIds, new StaticInfoMergeCallback(this, list));

        } else {
            // A null list clears the local follow records for this sport type. The records are
            // matched by user id when one is set and by device id otherwise.
            if (!TextUtils.isEmpty(userId)) {
                FollowedRepository.deleteByUser(userId, sportType);
            } else {
                FollowedRepository.deleteByDevice(deviceId, sportType);
            }
        }

        return list;
    }

    private void deliverSchedule(RefreshType refreshType, List<MatchScheduleListItemBean> data) throws Exception {
        scheduleList.setSuccessWithTag(data, refreshType);
    }

    private void deliverScheduleError(RefreshType refreshType, ErrorInfo errorInfo) throws Exception {
        scheduleList.setErrorWithTag(errorInfo.getErrorCode(), errorInfo.getErrorMsg(), refreshType);
    }

    /**
     * Starts from an empty MatchEventBean, so a null eventStrings or an empty parse returns that
     * empty bean. Otherwise the result is whatever dataList.get(matchId) returns.
     */
    final MatchEventBean findEventBean(int matchId, List<String> eventStrings) {
        MatchEventBean eventBean = new MatchEventBean();

        if (eventStrings != null) {
            MatchEventListResponse matchEventListResponse = new MatchEventsStringStreamParser(eventStrings).parse();
            if (matchEventListResponse != null && matchEventListResponse.dataList != null) {
                eventBean = matchEventListResponse.dataList.get(matchId);
            }
        }

        return eventBean;
    }


    /**
     * For football and basketball, a prompt refresh is scheduled at matchTime before the request
     * is sent. On success the result also records matchTime and matchStatus, which FollowCallback
     * does not set.
     */
    public void follow(int matchId, int sportType, String userId, long matchTime, int matchStatus) {
        if (sportType == Constants.SportType.FOOTBALL || sportType == Constants.SportType.BASKETBALL) {
            MatchPromptManager.getInstance().scheduleRefresh(matchId, matchTime);
        }
        onScopeStart(this.followedApi.addFollowed4User(matchId, sportType, userId,
                new LifecycleCallback<Response<List<String>>>(getOwner()) {
                    @Override
                    public void onSuccess(Response<List<String>> result) {
                        FollowedResultBean followedResultBean = new FollowedResultBean();
                        MatchEventBean matchEventBean = findEventBean(matchId, result.b());
                        followedResultBean.matchEventBean = matchEventBean;
                        followedResultBean.matchId = matchId;
                        followedResultBean.sportType = sportType;
                        followedResultBean.machtTime = matchTime;
                        followedResultBean.matchStatus = matchStatus;
                        MatchEventDataManager.getInstance().putEvent(matchEventBean);
                        followedResult.postSuccess(followedResultBean);
                    }

                    @Override
                    public void onFailed(int code, String errorMessage) {
                        // matchId goes in the slot where followedCount's error passes the response
                        // code.
                        followedResult.setErrorWithTag(matchId, errorMessage, sportType);
                    }

                }));
    }

    public void unfollow(int matchId, int sportType) {
        if (sportType == Constants.SportType.FOOTBALL || sportType == Constants.SportType.BASKETBALL) {
            // Unfollowing passes -1L to scheduleRefresh instead of a match time.
            MatchPromptManager.getInstance().scheduleRefresh(matchId, -1L);
        }
        onScopeStart(this.followedApi.cancelFollowed4User(matchId, sportType,
                new LifecycleCallback<Response<String>>(getOwner()) {
                    @Override
                    public void onSuccess(Response<String> result) {
                        // Success sends the match id as the data, tagged with sportType.
                        followedCount.setSuccessWithTag(matchId, sportType);
                    }

                    @Override
                    public void onFailed(int code, String errorMessage) {
                        followedCount.setErrorWithTag(code, errorMessage, sportType);
                    }

                }));
    }

    public void loadSchedule(int sportType, int sortType,
                             int page, RefreshType refreshType) {
        // An empty queryDate means no date parameter is sent.
        loadScheduleByDate(sportType, sortType, page, refreshType, "");
    }

    public void loadScheduleByDate(int sportType, int sortType,
                                   int page, RefreshType refreshType, String queryDate) {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(queryDate)) {
            params.put("date", queryDate);
        }
        // Numbers are sent here as Strings, not as Integers.
        params.put("sportType", String.valueOf(sportType));
        params.put("page", "");
        params.put("sortType", String.valueOf(sortType));

        String userId = "";
        String deviceId = "";

        // A logged-in user sends the uid string as userId, and a guest sends the device id under
        // the same key. The unused id stays empty, and handleScheduleList relies on that to choose
        // between user and guest lookups.
        if (LoginManager.getUserInfo() != null) {
            userId = BaseHttpApi.getUidStr();
            params.put("userId", userId);
        } else {
            deviceId = BaseHttpApi.getDeviceId();
            params.put("userId", deviceId);
        }

        final String finalUserId = userId;
        final String finalDeviceId = deviceId;
        // The request and handleScheduleList both run on the SchedulersUtils scheduler, because no
        // observeOn comes before the map; delivery then moves to the main thread. An exception
        // thrown in handleScheduleList reaches FollowedErrorHandler.
        onScopeStart(followedApi.getApi(RxHttp.u(BaseHttpApi.getBaseUrl() + FollowedHttpApi.MATCH_ATTENTION))
                .c(params)
                .r(MatchScheduleListItemBean.class)
                .subscribeOn(SchedulersUtils.getScheduler())
                .map(data -> handleScheduleList(finalUserId, finalDeviceId, sportType, data))
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLife.e(this))
                .b(data -> deliverSchedule(refreshType, data),
                        new FollowedErrorHandler(this, refreshType)));
    }

    // 供错误回调类调用，转发到私有的 deliverScheduleError
    public static void dispatchScheduleError(FollowedVM vm, RefreshType refreshType, ErrorInfo errorInfo) {
        // Any Throwable from deliverScheduleError escapes unchecked and unwrapped through
        // sneakyThrow.
        try {
            vm.deliverScheduleError(refreshType, errorInfo);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The generic T lets a checked exception be thrown without a throws clause; the cast is erased
     * at run time.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
