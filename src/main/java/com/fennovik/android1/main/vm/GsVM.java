/*
 * Keeps the match, odds and user-account state behind a match screen and polls the match's odds on
 * a private background thread. loadOdsData fetches either the match and its odds together or the
 * odds alone, and hands them to updateDetailsIndexes. That method fills the three slots of
 * detailsItems and posts them. Each response or handled error then re-posts QueryOdsTask 2 s
 * later, so polling continues until loadOdsData returns early or onCleared stops the thread. User
 * balances and bet submission share the same LiveHttpApi but are independent of the polling loop.
 */
package com.fennovik.android1.main.vm;

import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.live.data.entity.BtingRequest;
import com.fennovik.android1.baselib.data.live.data.entity.DetailsIndexItem;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.api.ErrorInfo;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.main.manager.GsBtManager;
import com.fennovik.android1.score.data.MatchIndex;
import com.fennovik.android1.score.data.MatchItemBean;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

public class GsVM extends BaseViewModel {
    private final LiveHttpApi httpApi = new LiveHttpApi();
    public LiveDataWrap<List<DetailsIndexItem>> detailsLiveData = new LiveDataWrap<>();
    public LiveDataWrap<MatchItemBean> matchLiveData = new LiveDataWrap<>();
    public MutableLiveData<UserInfo> userLiveData = new MutableLiveData<>();
    public LiveDataWrap<String> messageLiveData = new LiveDataWrap<>();
    private List<DetailsIndexItem> detailsItems;
    private String matchId;
    /**
     * Latest MatchIndex per odds type id, used both to fill the three slots and as the previous
     * value for doJiChange; setMatchIdAndRefresh empties it when the match changes so odds of two
     * matches are never compared.
     */
    private final LruCache<String, MatchIndex> matchIndexCache = new LruCache<>(32768);
    private final QueryOdsTask odsTask;
    private final Handler odsHandler;
    private final HandlerThread odsThread;
    /**
     * Forces loadOdsData to fetch the match item together with the odds; only combineMatchAndIndex
     * clears it.
     */
    private boolean needRefresh;
    /**
     * Stops fetchUserInfo from starting a second request while one is pending; cleared in
     * onUserLoaded and onUserFailed.
     */
    private boolean userRequesting = false;

    public GsVM(@NonNull Application application) {
        super(application);
        // The thread must be started before getLooper() is called, otherwise the Handler has no
        // looper to bind to; every scheduled odds query then runs on this thread, not the main
        // thread.
        odsThread = new HandlerThread("QueryOdsTaskThread");
        odsThread.start();
        odsHandler = new Handler(odsThread.getLooper());
        odsTask = new QueryOdsTask(this);
    }

    private void scheduleOdsQuery() {
        // Each call adds one delayed run of the shared task; loadOdsData removes pending posts
        // first so at most one is normally queued.
        odsHandler.postDelayed(odsTask, 2000);
    }

    private void stopOdsTask() {
        // Clearing the task's weak reference first means a run already taken off the queue finds
        // no view model, then pending posts are dropped and the looper is stopped.
        if (odsTask != null) odsTask.cancel();
        if (odsHandler != null) odsHandler.removeCallbacksAndMessages(null);
        if (odsThread != null) odsThread.quit();
    }

    private String getUserUrl(Long uid) {
        // Builds the user endpoint by substituting the id into the {userId} placeholder of
        // LiveHttpApi.userInfoUrl.
        return LiveHttpApi.userInfoUrl.replace("{userId}", String.valueOf(uid));
    }

    private Long getLoginUserId() {
        Long uid = LoginManager.getUid2();
        // A uid of 0 is turned into null rather than used as an id.
        return uid == 0 ? null : uid;
    }

    private void addDefaultDetailsItems() {
        // Index order matters: updateDetailsIndexes and loadOdsData address the slots as 0, 1 and
        // 2 directly.
        detailsItems.add(new DetailsIndexItem(GsBtManager.fullCourtRangeLabel, 0));
        detailsItems.add(new DetailsIndexItem("全场大/小", 1));
        detailsItems.add(new DetailsIndexItem(GsBtManager.fullCourtLabel, 2));
    }

    public void readMatchId(Bundle bundle) {
        if (bundle != null) {
            matchId = bundle.getString("matchId");
        }
    }

    public void setMatchIdAndRefresh(String matchId, boolean refresh) {
        // TextUtils.equals treats two nulls as equal, so setting null over null is not a change;
        // any real change also forces a refresh.
        boolean changed = !TextUtils.equals(this.matchId, matchId);
        if (changed) matchIndexCache.evictAll();
        this.matchId = matchId;
        this.needRefresh = refresh || changed;
    }

    public void refreshUserInfo() {
        fetchUserInfo(true);
    }

    public void fetchUserInfo(boolean showLocalUserInfo) {
        // A call made while a request is pending is dropped, not queued; without a stored local
        // user nothing is requested at all.
        if (userRequesting) return;
        if (LoginManager.getUserInfo() != null) {
            userRequesting = true;
            if (showLocalUserInfo) {
                // Publishes the cached user at once so the UI has values before the network reply
                // arrives.
                userLiveData.setValue(LoginManager.getUserInfo());
            }
            httpApi.getApi(RxHttp.u(getUserUrl(getLoginUserId())))
                    .q(UserInfo.class)
                    .as(RxLife.e(this))
                    .b(this::onUserLoaded, new GsErrorForwarderH(this));
        }
    }

    private void onUserLoaded(UserInfo userInfo) throws Exception {
        userRequesting = false;
        if (userInfo != null) {
            UserInfo user = LoginManager.getUserInfo();
            if (user != null) {
                user.setIntegralAmount(userInfo.getIntegralAmount());
                // Only points and both balances are copied into the stored user, with balances
                // multiplied by 100 and stored as text, e.g. "12.5" becomes 1250.0 and then
                // "1250.0".
                user.setBalance(StringParser.toDouble(userInfo.getBalance()) * 100.0 + "");
                user.setValidBalance(StringParser.toDouble(userInfo.getValidBalance()) * 100.0 + "");
                LoginManager.setUserInfo(user);
                userLiveData.setValue(user);
            }
        }
    }

    private void onUserFailed(ErrorInfo errorInfo) throws Exception {
        userRequesting = false;
    }

    public void submitBet(BtingRequest bet) {
        // The client type is written into the caller's request object before it is sent; the
        // outcome reaches observers only through messageLiveData.
        bet.setClientType("android");
        onScopeStart(httpApi.submitBting(bet, new LifecycleCallback<Object>(getOwner()) {
            @Override
            public void onFailed(int code, String errorMsg) {
                messageLiveData.postError(code, errorMsg);
            }

            @Override
            public void onSuccess(Object data) {
                messageLiveData.postSuccess("下单成功");
            }
        }));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Without this the handler thread would keep running and keep re-posting queries after the
        // view model is gone.
        stopOdsTask();
    }

    public void loadMatch() {
        onScopeStart(httpApi.getMatchDetail(matchId, new ScopeCallback<MatchItemBean>(this) {
            @Override
            public void onSuccess(MatchItemBean data) {
                matchLiveData.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                matchLiveData.setError(code, errorMsg);
            }
        }));
    }

    public void loadOdsData() {
        // Drops any queued poll so a manual call and a scheduled one do not both end up pending.
        if (odsHandler != null) odsHandler.removeCallbacksAndMessages(null);
        // With no match id or an id of "0", the default slots are published once and no request or
        // re-poll is made.
        if (TextUtils.isEmpty(matchId) || TextUtils.equals(matchId, "0")) {
            if (detailsItems == null) {
                detailsItems = new ArrayList<>(3);
                addDefaultDetailsItems();
                detailsLiveData.setSuccess(detailsItems);
            }
            return;
        }
        // On the first load, slots cached by GsBtManager for this match are shown before the
        // network answers.
        if (detailsLiveData.getData() == null) {
            detailsItems = GsBtManager.getCachedIndexItems(new GsBtManager.Key(matchId));
            if (detailsItems != null) {
                detailsLiveData.setSuccess(detailsItems);
            }
        }
        Observable<List<MatchIndex>> indexOb = httpApi.getMatchIndex(matchId);
        // With no match item yet, the match must be fetched alongside the odds; otherwise the
        // match status decides.
        if (needRefresh || matchLiveData.getData() == null) {
            needRefresh = true;
        } else {
            MatchItemBean matchItem = matchLiveData.getData();
            int matchStatus = matchItem.matchStatus;
            // For statuses other than 1 and 2 the slots are reset to their empty defaults and
            // nothing is fetched or re-posted, which ends polling; the reset slots are not
            // published here.
            if (matchStatus != 1 && matchStatus != 2) {
                if (detailsItems == null || detailsItems.size() == 0) {
                    if (detailsItems == null) {
                        detailsItems = new ArrayList<>(3);
                    }
                    addDefaultDetailsItems();
                } else {
                    detailsItems.set(0, new DetailsIndexItem(GsBtManager.fullCourtRangeLabel, 0));
                    detailsItems.set(1, new DetailsIndexItem("全场大/小", 1));
                    detailsItems.set(2, new DetailsIndexItem(GsBtManager.fullCourtLabel, 2));
                }
                return;
            } else if (matchStatus == 1) {
                needRefresh = true;
            } else {
                // For status 2 the match is re-fetched only once more than 80 minutes (4,800,000
                // ms) have passed since matchTime; before that only odds are polled.
                long time = System.currentTimeMillis();
                if (time - matchItem.matchTime > 80 * 60 * 1000) {
                    needRefresh = true;
                }
            }
        }
        if (needRefresh) {
            //查询比赛数据
            BiFunction<MatchItemBean, List, Boolean> combine = (item, indexes) -> combineMatchAndIndex(item, indexes);
            // zip waits for both replies and pairs them, so the match item and the odds it is
            // judged against always arrive together in combineMatchAndIndex.
            Observable<Boolean> itemOb = Observable.zip(httpApi.getMatchItemObservable(matchId), indexOb, combine);
            onScopeStart(itemOb.subscribe(x -> {
            }, new GsErrorForwarderJ(this)));
        } else {
            // Odds-only poll; the status check in updateDetailsIndexes then falls back to the last
            // match item held in matchLiveData.
            onScopeStart(indexOb.subscribe(this::onIndexLoaded, new GsErrorForwarderI(this)));
        }
    }

    private Boolean combineMatchAndIndex(MatchItemBean item, List indexList) throws Exception {
        // Runs inside the zip, so the flag is only cleared once both requests have succeeded.
        needRefresh = false;
        matchLiveData.postSuccess(item);
        updateDetailsIndexes(indexList, item);
        return Boolean.TRUE;
    }

    private void onOdsFailed(ErrorInfo errorInfo) throws Exception {
        detailsLiveData.postError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
        // A failed poll still schedules the next one, so a transient error does not end polling.
        scheduleOdsQuery();
    }

    private void onIndexLoaded(List<MatchIndex> odsData) throws Exception {
        updateDetailsIndexes(odsData, null);
    }

    private void updateDetailsIndexes(List<MatchIndex> odsData, MatchItemBean matchItem) {
        try {
            // Lazily creates the three default slots when nothing is held yet, e.g. before the
            // first cache hit or after a match with no cached slots.
            if (detailsItems == null) {
                detailsItems = new ArrayList<>(3);
            }

            if (detailsItems.size() == 0) {
                addDefaultDetailsItems();
            }

            // Empty odds still publish the current slots, and the finally block still re-posts the
            // task despite this return.
            if (odsData == null || odsData.size() == 0) {
                detailsLiveData.postSuccess(detailsItems);
                return;
            }
            if (matchItem == null) {
                matchItem = matchLiveData.getData();
            }
            // Status 2 selects the second set of type ids (121, 122, 128); any other status, or no
            // match item, uses 1, 3 and 2.
            boolean isStart = matchItem != null && matchItem.matchStatus == 2;
            for (MatchIndex data : odsData) {
                String typeId = data.getTypeId();
                if (TextUtils.isEmpty(typeId)) continue;
                MatchIndex oldMatchIndex = matchIndexCache.get(typeId);
                // map the odds type id to the case handled below
                int index = -1;
                switch (typeId) {
                    case "1":
                        index = 0;
                        break;
                    case "2":
                        index = 2;
                        break;
                    case "3":
                        index = 4;
                        break;
                    case "121":
                        index = 1;
                        break;
                    case "122":
                        index = 5;
                        break;
                    case "128":
                        index = 3;
                        break;
                }

                switch (index) {
                    case 0:
                        if (!isStart) {
                            // When no current value is present the opening values are copied in,
                            // so type "1" always shows a line before the match starts.
                            if (data.valueForType1 == null) {
                                data.valueForType1 = data.value0ForType1;
                                data.valueForType2 = data.value0ForType2;
                                data.ovalue = data.getOvalue0Slash();
                            } else {
                                data.ovalue = data.getOvalueSlash();
                            }
                            data.setValue2(StringParser.parseOvalue(data.ovalue));
                        }
                        break;
                    case 1:
                        // Only once the match has status 2 is type 121's ovalue normalised and
                        // parsed into value2; other ids mapped to 3 or 5 are cached unchanged.
                        if (isStart) {
                            String ovalue = data.getOvalueSlash();
                            data.setOvalue(ovalue);
                            data.setValue2(StringParser.parseOvalue(ovalue));
                        }
                        break;
                    case 2:
                        if (!isStart && data.valueForType1 == null) {
                            data.valueForType1 = data.value0ForType1;
                            data.valueForType2 = data.value0ForType2;
                            data.valueForTypeX = data.value0ForTypeX;
                        }
                        break;
                    case 4:
                        if (!isStart && data.valueForType1 == null) {
                            data.valueForType1 = data.value0ForType1;
                            data.valueForType2 = data.value0ForType2;
                            data.ovalue = data.getOvalue0();
                        }
                        break;
                }
                // The previous entry for the same type id is handed to doJiChange before it is
                // replaced, letting the new entry compare itself with the last poll.
                if (oldMatchIndex != null && TextUtils.equals(oldMatchIndex.getTypeId(), data.getTypeId())) {
                    data.doJiChange(oldMatchIndex);
                }
                matchIndexCache.put(typeId, data);
            }
            // Example: with status 2 the slots show types 121, 122 and 128 in that order;
            // otherwise types 1, 3 and 2, so type "3" lands in slot 1.
            if (isStart) {
                detailsItems.get(0).data = matchIndexCache.get("121");
                detailsItems.get(1).data = matchIndexCache.get("122");
                detailsItems.get(2).data = matchIndexCache.get("128");
            } else {
                detailsItems.get(0).data = matchIndexCache.get("1");
                detailsItems.get(1).data = matchIndexCache.get("3");
                detailsItems.get(2).data = matchIndexCache.get("2");
            }
            detailsLiveData.postSuccess(detailsItems);
            GsBtManager.cacheIndexItems(new GsBtManager.Key(matchId), detailsItems);
        } catch (Exception e) {
            Log.e("GsVM", "onSuccess: ", e);
        } finally {
            // Re-posting in finally keeps polling alive even when building the slots throws.
            scheduleOdsQuery();
        }
    }

    private void onIndexFailed(ErrorInfo errorInfo) throws Exception {
        detailsLiveData.postError(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
        scheduleOdsQuery();
    }

    // entry points used by the error consumers of this package
    public static void handleUserError(GsVM vm, ErrorInfo errorInfo) {
        // The failure methods declare throws Exception, so these static wrappers let non-throwing
        // callers invoke them and rethrow anything unchanged.
        try {
            vm.onUserFailed(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void handleIndexError(GsVM vm, ErrorInfo errorInfo) {
        try {
            vm.onIndexFailed(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void handleOdsError(GsVM vm, ErrorInfo errorInfo) {
        try {
            vm.onOdsFailed(errorInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is rethrown as is; the
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }

    /**
     * Holds the view model weakly so a delayed post still in the handler queue does not keep a
     * cleared view model reachable.
     */
    private static class QueryOdsTask implements Runnable {
        private final WeakReference<GsVM> vmRef;

        public QueryOdsTask(GsVM vm) {
            this.vmRef = new WeakReference<>(vm);
        }

        public void cancel() {
            try {
                if (vmRef.get() != null) {
                    // After clearing, any later run finds no view model and does nothing.
                    vmRef.clear();
                }
            } catch (Exception e) {
                Log.e("QueryOdsTask", "onCleared: ", e);
            }
        }

        @Override
        public void run() {
            try {
                // Runs on the handler thread and starts the next odds query; exceptions are logged
                // so the thread keeps running.
                if (vmRef.get() != null) {
                    vmRef.get().loadOdsData();
                }
            } catch (Exception e) {
                Log.e("QueryOdsTask", "run: ", e);
            }
        }
    }
}
