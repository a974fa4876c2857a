/*
 * Sends the app's HTTP requests for following matches, for random anchor info and for mission and
 * check-in data, and keeps a local store of followed matches in step with the server. Follow and
 * unfollow calls post a JSON body, then change the local FollowedRepository row only when
 * response.a() is 200. Each row is keyed by a user id when someone is logged in and by a device id
 * otherwise. The three-argument matchAttention fetches the server's followed list, adds the rows
 * that are missing and hands every returned id to syncFollowed. The static helpers at the end pass
 * a failure's code and message to a callback or to the log.
 */
package com.fennovik.android1.score.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.baselib.data.match.MatchOdsItemBean;
import com.fennovik.android1.baselib.data.match.MatchScheduleListItemBean;
import com.fennovik.android1.baselib.entity.FollowedEntity;
import com.fennovik.android1.baselib.repository.FollowedRepository;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.DomainCacheManager;
import com.fennovik.android1.common.api.OnError;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.callback.ApiCallback;
import com.scorenet.sncomponent.loglib.Logan;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.data.bean.MissionAuthorBean;
import com.fennovik.android1.common.data.bean.MissionBaseBean;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.AppendFile;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.mission.MissionListBean;
import com.fennovik.android1.mission.MissionOtherBean;
import com.fennovik.android1.score.utils.YPanTransformation;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;
import rxhttp.wrapper.entity.Response;

/**
 * Methods that take a LifecycleCallback pass callback.getOwner() to RxLife.d before subscribing.
 * Methods that take an ApiCallback subscribe directly, with no owner.
 */
public class FollowedHttpApi extends BaseHttpApi {
    /**
     * MATCH_ATTENTION is built from this prefix, while the add and cancel URLs spell out the same
     * prefix inline.
     */
    static final String PREFIX = StringChartEncrypt.url_qiu+"-score";
    //续播主播信息接口
    private static final String RANDOM_ANCHOR_URL         = "/v1/find/random/anchor";
    /**
     * Used only by getAnchorHomeGuidInfo1; the response type is the same as for the other anchor
     * path.
     */
    private static final String RANDOM_ANCHOR_URL1         = "/v1/find/random/realanchor";
    //关注
    public static final String MATCH_FOLLOWED_ADD         = StringChartEncrypt.url_qiu+"-score/user/match/followed/add";
    public static final String MATCH_FOLLOWED_CANCEL= StringChartEncrypt.url_qiu+"-score/user/match/followed/cancel";
    public static final String MATCH_ATTENTION            = PREFIX + "/v9/match/att";
    /**
     * Read by getMissionData, which sends the id from LoginManager.getUid2() as userId.
     */
    private static final String MISSION_URL               = StringChartEncrypt.url_qiu +"-usercenter/usercheckin/checkInAndGetInfo170";
    private static final String MISSION_LIST_URL          = StringChartEncrypt.url_qiu +"-usercenter/taskconfig/findList";
    /**
     * getMissionAddFriend appends the task type id and the invite code to this path as two more
     * path segments.
     */
    private static final String MISSION_ADD_FRIEND_URL    = StringChartEncrypt.url_qiu +"-news/shorturl";          //添加好友任务/邀请码任务完成
    /**
     * Read by getAuthorMissionList, which sends the caller's userId and expects a list of
     * MissionAuthorBean.
     */
    private static final String MISSION_AUTHOR_LIST       = StringChartEncrypt.url_qiu+"-usercenter/app/taskconfig/getReleaseAuthorList";

    /**
     * Builds a new map on each call, keyed by the full URLs of the three follow endpoints and
     * valued by their labels. The anchor and mission URLs are not in it.
     */
    public static HashMap<String, String> getApiMap() {
        HashMap<String, String> map = new HashMap<>();
        map.put(MATCH_FOLLOWED_ADD,     "赛事关注");
        map.put(MATCH_FOLLOWED_CANCEL,  "赛事关注取消");
        map.put(MATCH_ATTENTION,        "赛事关注列表");
        return map;
    }
    /**
     * A device-owned row always has an empty userId, so a stored row names only one kind of owner.
     * The repository lookups and deletes for devices use this shape.
     */
    private FollowedEntity buildFollowed4Device(int matchId, int sportType, String deviceId, String leagueId) {
        FollowedEntity followed = new FollowedEntity();
        followed.setSportType(sportType);
        followed.setUserId("");
        followed.setDeviceId(deviceId);
        followed.setLeagueId(leagueId);
        followed.setMatchId(matchId);
        return followed;
    }
    /**
     * The user-owned mirror of buildFollowed4Device, with an empty deviceId and the owner given by
     * userId.
     */
    private FollowedEntity buildFollowed4User(int matchId, int sportType, String userId, String leagueId) {
        FollowedEntity followed = new FollowedEntity();
        followed.setSportType(sportType);
        followed.setUserId(userId);
        followed.setDeviceId("");
        followed.setLeagueId(leagueId);
        followed.setMatchId(matchId);
        return followed;
    }
    /**
     * Sets only userId and matchId. userId is getUid() as text, or an empty string when getUid()
     * returns null.
     */
    private static FollowedEntity buildFollowedEntity(int matchId, int sportType, int matchType) {
        FollowedEntity mEntity = new FollowedEntity();
        mEntity.setUserId(getUid() == null ? "" : getUid() + "");
        mEntity.setMatchId(matchId);
        return mEntity;
    }
    /**
     * 赛事关注续玩主播
     */
    public Disposable getAnchorHomeGuidInfo(LifecycleCallback<com.fennovik.android1.anchor.RandomAnchorInfo> callback) {
        // The domain is read from DomainCacheManager on each call, so a domain change takes effect
        // on the next request. The parsed RandomAnchorInfo goes to onSuccess and an ErrorInfo's
        // code and message go to onFailed.
        return getApi(RxHttp.u(DomainCacheManager.getInstance().getDomain() + RANDOM_ANCHOR_URL))
                .q(com.fennovik.android1.anchor.RandomAnchorInfo.class)
                .as(RxLife.d(callback.getOwner()))
                .b(
                        info -> callback.onSuccess(info),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg())
                );
    }

    /**
     * 赛事关注续玩主播
     */
    public Disposable getAnchorHomeGuidInfo1(LifecycleCallback<com.fennovik.android1.anchor.RandomAnchorInfo> callback) {
        // Same flow as getAnchorHomeGuidInfo; only the path differs.
        return getApi(RxHttp.u(DomainCacheManager.getInstance().getDomain() + RANDOM_ANCHOR_URL1))
                .q(com.fennovik.android1.anchor.RandomAnchorInfo.class)
                .as(RxLife.d(callback.getOwner()))
                .b(
                        info -> callback.onSuccess(info),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg())
                );
    }

    /**
     * @param taskTypeId 任务类型id
     */
    public Disposable getMissionList(int taskTypeId, LifecycleCallback<MissionListBean> callback) {
        // Sends taskTypeId under that key and hands the parsed MissionListBean, or the error's
        // code and message, to the callback.
        return getApi(RxHttp.v(MISSION_LIST_URL))
                .a("taskTypeId", taskTypeId)
                .q(MissionListBean.class)
                .as(RxLife.d(callback.getOwner()))
                .b(
                        (bean) -> callback.onSuccess(bean),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg())
                );
    }

    public Disposable getMissionData(LifecycleCallback<MissionBaseBean> callback) {
        // The user id is read from LoginManager.getUid2() each time the request is built, not held
        // by this class.
        return getApi(RxHttp.v(MISSION_URL))
                .a("userId", LoginManager.getUid2())
                .q(MissionBaseBean.class)
                .as(RxLife.d(callback.getOwner()))
                .b(
                        (bean) -> callback.onSuccess(bean),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg())
                );
    }

    /**
     * Fetches the followed list and brings the local store in line with it, with no callback. The
     * result is seen only through the local repository and the AppendFile log. The returned
     * Disposable is the only handle for cancelling it.
     */
    public Disposable matchAttention(int sportType, int page, int sortType) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sportType", sportType + "");
        map.put("page", page + "");//需要请求的页数
        map.put("sortType", sortType + "");
        String              requestUserId = "";
        String              requestDeviceId = "";
        // The owner id always goes under the key "userId": the logged-in user's id, or the device
        // id when logged out. The other of the two local ids stays an empty string, and later
        // branches test only whether the user id is empty. So a logged-in user whose loadUserId()
        // is empty falls to the device paths.
        if (LoginManager.isLoggedIn()) {
            requestUserId = loadUserId();
            map.put("userId", requestUserId + "");
        } else {
            requestDeviceId = getDeviceId();
            map.put("userId", requestDeviceId + "");
        }
        // The current time in milliseconds tags every log line of this request, so its start line
        // and its data or failure line can be matched up.
        final String            requestTag    = System.currentTimeMillis() + "";
        if (AppendFile.enabled) {
            AppendFile.append("[" + requestTag + "]" + ",start: --------------------------\n");
        }
        // The lambdas below need effectively final copies of the two ids, because the originals
        // are reassigned above.
        final String            finalRequestUserId = requestUserId;
        final String            finalRequestDeviceId = requestDeviceId;
        return getApi(RxHttp.u(MATCH_ATTENTION))
                .c(map)
                .G().r(MatchScheduleListItemBean.class)
                .map((list) -> {
                    // A null list means the server returned no followed matches; the else branch
                    // then clears this owner's rows for the sport type.
                    if (list != null) {
                        for (int index = 0; index < list.size(); ++index) {//transform the data such as yPan
                            // Only the _1 and _121 entries of each item's ods are transformed, in
                            // place, before the list is stored or logged. Each is skipped when it
                            // is null.
                            if (list.get(index).getOds() != null) {
                                MatchOdsItemBean odsItem = list.get(index)
                                        .getOds()._1;
                                if (odsItem != null) {
                                    odsItem.ovalueSlash = YPanTransformation.transform(odsItem.ovalueSlash);
                                }
                                odsItem = list.get(index)
                                        .getOds()._121;
                                if (odsItem != null) {
                                    odsItem.ovalueSlash = YPanTransformation.transform(odsItem.ovalueSlash);
                                }
                            }
                        }
                        final List<FollowedEntity> followedEntitiesTemp = new ArrayList<>();
                        final List<String>         matchIds = new ArrayList<>();
                        // The latch starts at the list size, and each query callback counts it
                        // down exactly once, on success or on error. An empty list gives a count
                        // of zero, so await returns at once and an empty batch is inserted.
                        final CountDownLatch countDownLatch = new CountDownLatch(list.size());
                        for (final MatchScheduleListItemBean item : list) {
                            // Every id from the server is collected, whether or not a local row
                            // exists, because syncFollowed gets the full server list.
                            matchIds.add(String.valueOf(item.matchId));
                            // A non-empty user id selects the user-keyed lookup; otherwise the
                            // device-keyed lookup runs with the device id.
                            if (!TextUtils.isEmpty(finalRequestUserId)) {
                                FollowedRepository
                                        .queryByUser(item.getMatchId(),
                                                item.getSportType(),
                                                finalRequestUserId,
                                                new DatabaseManager.DatabaseCallback<FollowedEntity>() {
                                                    @Override
                                                    public void onSuccess(FollowedEntity result) {
                                                        // A null result means no local row for this match
                                                        // and owner, so a new user row is queued. Existing
                                                        // rows are left as they are.
                                                        if (result == null) {
                                                            FollowedEntity followed = buildFollowed4User(
                                                                    item.getMatchId(),
                                                                    item.getSportType(),
                                                                    finalRequestUserId,
                                                                    String.valueOf(item.leagueId));
                                                            followedEntitiesTemp.add(followed);
                                                        }
                                                        countDownLatch.countDown();
                                                    }

                                                    @Override
                                                    public void onError(Exception error) {
                                                        // The error path counts down too, so one failed
                                                        // lookup does not hold await until its timeout.
                                                        countDownLatch.countDown();
                                                    }
                                                }
                                        );
                            } else {
                                FollowedRepository.queryFollowed4Device(
                                        item.getMatchId(),
                                        item.getSportType(),
                                        finalRequestDeviceId,
                                        new DatabaseManager.DatabaseCallback<FollowedEntity>() {
                                            @Override
                                            public void onSuccess(FollowedEntity result) {
                                                // Same rule as the user branch: a missing row queues
                                                // a device row with the item's league id as text.
                                                if (result == null) {
                                                    FollowedEntity followedEntity = buildFollowed4Device(
                                                            item.getMatchId(),
                                                            item.getSportType(),
                                                            finalRequestDeviceId,
                                                            String.valueOf(item.leagueId));
                                                    followedEntitiesTemp.add(followedEntity);
                                                }
                                                countDownLatch.countDown();
                                            }

                                            @Override
                                            public void onError(Exception error) {
                                                countDownLatch.countDown();
                                            }
                                        }
                                );
                            }
                            // Every returned item is marked focused right after its lookup is
                            // issued, without waiting for the lookup's result.
                            item.setFocus(1);
                        }

                        try {
                            // Blocks this map step for at most 3 seconds, and the boolean result
                            // is ignored. For example, with 10 items and only 7 callbacks finished
                            // in time, the insert below gets only the rows queued by those 7.
                            countDownLatch.await(3, TimeUnit.SECONDS);
                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                        // Runs after the wait so the batch holds the queued rows. Any callback
                        // that finishes later adds to the list after the insert has been made.
                        FollowedRepository.insertFollowedList(followedEntitiesTemp);
                        // Gets both owner ids, one of them empty, with the sport type and the
                        // server's match ids.
                        FollowedRepository.syncFollowed(finalRequestUserId, finalRequestDeviceId, sportType, matchIds);
                    } else {
                        // Chooses the owner the same way as above and clears that owner's rows for
                        // the given sport type.
                        if (!TextUtils.isEmpty(finalRequestUserId)) {
                            FollowedRepository.clearFollowed4User(finalRequestUserId, sportType);
                        } else {
                            FollowedRepository.clearFollowed4Device(finalRequestDeviceId, sportType);
                        }
                    }
                    // Returns the same list, with its items now changed by the transform and the
                    // focus flag.
                    return list;
                })
                .subscribe((list) -> {
                            // The subscriber only logs: the whole list is serialised with Gson
                            // when AppendFile.enabled is set, or a null marker is written when the
                            // list is null.
                            if (AppendFile.enabled) {
                                if (list == null) {
                                    AppendFile.append("[" + requestTag + "]" + ",data: is null\n");
                                } else {
                                    AppendFile.append("[" + requestTag + "]" + ",data: " + new Gson().toJson(list) + "\n");
                                }
                            }
                        },
                        (OnError) info -> {
                            // A failure writes only a marker line with the request tag and leaves
                            // the local store unchanged.
                            if (AppendFile.enabled) {
                                AppendFile.append("[" + requestTag + "]" + ",data: 请求失败 \n");
                            }
                        }
                );
    }

    /**
     * Both values are joined into the URL as they are. For example, task type 3 with code "AB12"
     * requests MISSION_ADD_FRIEND_URL + "/3/AB12".
     */
    public Disposable getMissionAddFriend(int taskTypeId, String userInviteCode, LifecycleCallback<MissionOtherBean> callback) {
        return getApi(RxHttp.u(MISSION_ADD_FRIEND_URL+"/"+taskTypeId+"/"+userInviteCode))
                .q(MissionOtherBean.class)
                .as(RxLife.d(callback.getOwner()))
                .b(
                        (bean) -> callback.onSuccess(bean),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg())
                );
    }

    /**
     * The user id comes from the caller, not from LoginManager, and the callback gets a List of
     * MissionAuthorBean.
     */
    public Disposable getAuthorMissionList(String userId, LifecycleCallback<List<MissionAuthorBean>> callback) {
        return getApi(RxHttp.u(MISSION_AUTHOR_LIST))
                .a("userId", userId)
                .r(MissionAuthorBean.class)
                .as(RxLife.d(callback.getOwner()))
                .b(
                        (list) -> callback.onSuccess(list),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg())
                );
    }

    /**
     * The user id is read once, before the request, and the same value is used for the local
     * delete. A login change while the request is in flight does not change which row is removed.
     */
    public Disposable cancelFollowed4User(int matchId, int sportType, LifecycleCallback<Response<String>> callback) {
        final String userIdTemp  = loadUserId();
        return buildCancelObservable(userIdTemp, matchId, sportType)
                .as(RxLife.d(callback.getOwner()))
                .b(
                        (response -> {
                            // The local row is deleted only when response.a() is 200, and before
                            // onSuccess runs. Any other non-null response reports response.a() and
                            // response.c(), and a null response reports -1 with an empty message.
                            if (response != null&&response.a()==200) {
                                FollowedRepository.deleteFollowed4User(matchId, userIdTemp, sportType);
                                callback.onSuccess(response);
                            } else if (response != null) {
                                callback.onFailed(response.a(), response.c());
                            } else {
                                callback.onFailed(-1, "");
                            }
                        }),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg())
                );
    }
    /**
     * Takes an ApiCallback and subscribes with no owner and no observeOn, so results arrive on
     * whatever thread the request observable emits on.
     */
    public Disposable addFollowed4Device(int matchId, int sportType, final String leagueId, ApiCallback<Response<List<String>>>  callback) {
        final String deviceIdTemp = BaseHttpApi.getDeviceId();
        return buildAddObservable(deviceIdTemp, matchId, sportType)
                .subscribe(
                        response -> {
                            if (response != null&&response.a()==200) {
                                // The stored row gets the device id read before the request, an
                                // empty userId, and the caller's leagueId.
                                FollowedRepository.insertFollowed4Device(
                                        buildFollowed4Device(matchId, sportType, deviceIdTemp, leagueId),
                                        deviceIdTemp
                                );
                                callback.onSuccess(response);
                            } else if (response != null) {
                                callback.onFailed(response.a(), response.c());
                            } else {
                                callback.onFailed(-1, "");
                            }
                        },
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg())
                );
    }
    /**
     * Mirrors addFollowed4Device for a logged-in user, with the row keyed by loadUserId() and the
     * subscription passed through RxLife.d with the callback's owner.
     */
    public Disposable addFollowed4User(int matchId, int sportType, final String leagueId, LifecycleCallback<Response<List<String>>>  callback) {
        final String userIdTemp = loadUserId();
        return buildAddObservable(userIdTemp, matchId, sportType)
                .as(RxLife.d(callback.getOwner()))
                .b(
                        response -> {
                            // The local insert happens only when response.a() is 200; otherwise
                            // the status and message, or -1 with an empty message, go to onFailed.
                            if (response != null&&response.a()==200) {
                                FollowedRepository.insertFollowed4User(
                                        buildFollowed4User(matchId, sportType, userIdTemp, leagueId),
                                        userIdTemp
                                );
                                callback.onSuccess(response);
                            } else if (response != null) {
                                callback.onFailed(response.a(), response.c());
                            } else {
                                callback.onFailed(-1, "");
                            }
                        },
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg())
                );
    }

    /**
     * The first argument is sent as "userId" whatever kind of id it holds; the user and device
     * callers both pass their own. The sport type is sent under the key "matchType".
     */
    public Observable<Response> buildAddObservable(String deviceIdTemp, int matchId, int sportType){
        JSONObject jsonObject = new JSONObject();
        // A JSONException is only printed, and the request still goes out with whatever fields
        // were put before it.
        try {
            jsonObject.put("matchId", matchId);
            jsonObject.put("userId", deviceIdTemp);
            jsonObject.put("matchType", sportType);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        // The body is sent as a JSON string.
        return getApi(RxHttp.w(MATCH_FOLLOWED_ADD)).C(jsonObject.toString())
                .G().n(Response.class);
    }

    /**
     * Builds the same three-field body as buildAddObservable but sends it to the cancel URL, so
     * the two stay in step when fields change.
     */
    public Observable<Response>  buildCancelObservable(String deviceIdTemp, int matchId, int sportType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("matchId", matchId);
            jsonObject.put("userId", deviceIdTemp);
            jsonObject.put("matchType", sportType);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return getApi(RxHttp.w(MATCH_FOLLOWED_CANCEL)).C(jsonObject.toString())
                .G().n(Response.class);
    }

    /**
     * Same result handling as cancelFollowed4User, keyed by the device id read before the request.
     */
    public Disposable cancelFollowed4Device(int matchId, int sportType, LifecycleCallback<Response<String>>  callback) {
        final String deviceIdTemp = getDeviceId();
        return buildCancelObservable(deviceIdTemp, matchId, sportType)
                .as(RxLife.d(callback.getOwner()))
                .b(
                        response -> {
                            if (response != null&&response.a()==200) {
                                FollowedRepository.deleteFollowed4Device(matchId, deviceIdTemp, sportType);
                                callback.onSuccess(response);
                            } else if (response != null) {
                                callback.onFailed(response.a(), response.c());
                            } else {
                                callback.onFailed(-1, "");
                            }
                        },
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg())
                );
    }
    /**
     * An overload for ApiCallback that subscribes directly instead of passing through RxLife.d.
     * Its result handling matches the LifecycleCallback version.
     */
    public Disposable cancelFollowed4Device(int matchId, int sportType, ApiCallback<Response<String>>  callback) {
        final String deviceIdTemp = getDeviceId();
        return buildCancelObservable(deviceIdTemp, matchId, sportType)
                .subscribe(
                        response -> {
                            // The local device row is deleted only after a 200 status, so a failed
                            // cancel leaves the local follow in place.
                            if (response != null &&response.a()==200) {
                                FollowedRepository
                                        .deleteFollowed4Device(matchId, deviceIdTemp, sportType);
                                callback.onSuccess(response);
                            } else if (response != null) {
                                callback.onFailed(response.a(), response.c());
                            } else {
                                callback.onFailed(-1, "");
                            }
                        },
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg())
                );
    }
    /**
     * Fetches the followed list for display without touching the local store. It sends an empty
     * page value and filters the list by status, date and start time.
     */
    public Disposable matchAttention(int sportType, int sortType, boolean now, ApiCallback<List<MatchScheduleListItemBean>> callback) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sportType", sportType + "");
        map.put("page", "");
        map.put("sortType", sortType + "");
        if (LoginManager.isLoggedIn()) {
            map.put("userId", "" + loadUserId());
        } else {
            map.put("userId", "" + getDeviceId());
        }
        // The filter runs before the switch to the main thread, so only the callbacks run on the
        // main thread.
        return getApi(RxHttp.u(MATCH_ATTENTION))
                .c(map)
                .G().r(MatchScheduleListItemBean.class)
                .map((list) -> {
                    // A null or empty list skips the filter and is passed on as it is.
                    if (list != null && list.size() > 0) {
                        String nowDate    = TimeUtil.formatNow(TimeUtil.DATE_FORMAT);
                        String itemDate   = "";
                        int timeThreshold = 0;
                        long currentTime  = System.currentTimeMillis();
                        // With now true any match that starts at or after the current time
                        // qualifies, while with now false it must start at least 300005 ms later.
                        if (!now) {
                            timeThreshold = 300005;
                        } else {
                            timeThreshold = 0;
                        }
                        // keep only today's matches with status 1 starting at least timeThreshold ms from now
                        for (int index = list.size() - 1; index >= 0; --index) {
                            // Walking backwards lets list.remove(index) run without shifting
                            // entries not yet visited. Items whose status is not 1 always fall
                            // through to the removal.
                            if (list.get(index).getStatus() == 1) {
                                itemDate = TimeUtil.formatTime(list.get(index).matchTime, TimeUtil.DATE_FORMAT);
                                // Kept only when the match's formatted date equals today's and it
                                // starts late enough. For example, a match today 200000 ms from
                                // now is removed when now is false (200000 < 300005) and kept when
                                // now is true (200000 >= 0). A match on another day is always
                                // removed.
                                if (nowDate.equals(itemDate)&& (list.get(index).matchTime - currentTime >= timeThreshold)) {
                                    continue;
                                }
                            }
                            list.remove(index);
                        }
                    }
                    return list;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (list) -> callback.onSuccess(list),
                        (OnError) info -> callback.onFailed(info.getErrorCode(), info.getErrorMsg())
                );
    }

    // A failed request tells its callback the code and message.

    public static void onAddUserFollowedFailed(LifecycleCallback callback, ErrorInfo errorInfo) {
        // Each LifecycleCallback helper below has the same body; they differ only in name.
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onAnchorGuidFailed(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onAuthorMissionListFailed(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onCancelDeviceLifecycleFailed(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onCancelUserFollowedFailed(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onMissionDataFailed(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onRealAnchorGuidFailed(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onMissionListFailed(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public static void onMissionAddFriendFailed(LifecycleCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * The ApiCallback form of the same forwarding, for callers not tied to an owner.
     */
    public static void onCancelDeviceFollowedFailed(ApiCallback callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /** A failed follow-list request is only logged, by its tag. */
    public static void onMatchAttentionLogFailed(String tag, ErrorInfo errorInfo) {
        // Writes only the tag and the error message to Logan; the error code is not logged.
        Logan.log("follow--> " + tag + " failed: " + errorInfo.getErrorMsg());
    }

    /** A failed follow or unfollow of a match tells its callback the code and message. */
    public static void onMatchAttentionFailed(ApiCallback callback, ErrorInfo errorInfo) {
        // The callback's onFailed receives the error's code and message unchanged.
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }
}
