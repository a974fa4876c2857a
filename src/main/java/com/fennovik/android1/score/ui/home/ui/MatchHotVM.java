/*
 * Backs the match search screen with three flows, each ending in a LiveData holder that the UI
 * observes. Search history is a JSON list stored through SpUtil under one key; it is read on a
 * background thread by RxScheduler, rewritten by saveHistory, blanked by clearHistory, and posted
 * to historyResult. getHot turns hot tournament names into HotSearch entries for hotSearchResult.
 * searchMatches turns live-search results into HotMatchScoreBean items and looks up which are
 * followed, by user id or device id. It then passes them to sortMatches, which sets focus flags,
 * orders the list and publishes it to hotMatchData.
 */
package com.fennovik.android1.score.ui.home.ui;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.api.data.HotSearch;
import com.fennovik.android1.baselib.api.entity.HotSchedule;
import com.fennovik.android1.baselib.dao.DatabaseManager;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.data.live.data.anchor.entity.MatchInfo;
import com.fennovik.android1.baselib.data.live.data.entity.LiveSearch;
import com.fennovik.android1.baselib.data.match.SearchScheduleListItemBean;
import com.fennovik.android1.baselib.entity.FollowedEntity;
import com.fennovik.android1.baselib.repository.FollowedRepository;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.baserx.OnRxMainListener;
import com.fennovik.android1.common.baserx.OnRxSubListener;
import com.fennovik.android1.common.baserx.RxScheduler;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.score.data.HotMatchScoreBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * desc   :热门赛程VM
 */
public class MatchHotVM extends BaseViewModel {
    private MatchHttpApi matchApi = new MatchHttpApi();

    /**
     * Written only by HotScheduleCallback among the code shown; hotMatchData is filled by
     * sortMatches, by the searchMatches failure path and by HotMatchCallback.
     */
    public LiveDataWrap<List<HotSchedule>> hotScheduleData = new LiveDataWrap<>();
    public LiveDataWrap<List<HotMatchScoreBean>> hotMatchData = new LiveDataWrap<>();
    /**
     * Fed by getHistory, saveHistory and clearHistory; an empty history is delivered as an error
     * result, not as an empty list.
     */
    public MutableLiveData<LiveDataResult<List<HotSearch>>> historyResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<HotSearch>>> hotSearchResult = new MutableLiveData<>();


    public MatchHotVM(@NonNull Application application) {
        super(application);
    }


    /**
     * Never returns null: a missing, blank or unparseable stored value yields an empty list. Gson
     * errors are caught and printed, not rethrown, so corrupt storage reads as no history.
     */
    private List<HotSearch> getLocalHistory() {
        List<HotSearch> dataList = new ArrayList<>();
        String oldHistoryObjectStr = SpUtil.getString("KEY_SEARCH_MATCH_HISTORY__", "");
        if (!TextUtils.isEmpty(oldHistoryObjectStr)) {
            try {
                List<HotSearch> oldHistoryList = new Gson().fromJson(oldHistoryObjectStr, new TypeToken<List<HotSearch>>() {
                }.getType());
                if (oldHistoryList != null) {
                    dataList.addAll(oldHistoryList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dataList;
    }

    /**
     * Reads storage off the main thread, then builds the result on the main thread. A non-empty
     * list becomes data; an empty one becomes error -1 with the fixed message, so observers treat
     * "no history" like a failure.
     */
    public void getHistory() {
        RxScheduler.execute(new OnRxSubListener<List<HotSearch>>() {
            @Override
            public List<HotSearch> onSubThread() {
                return getLocalHistory();
            }
        }, new OnRxMainListener<List<HotSearch>>() {
            @Override
            public void onMainThread(@NonNull List<HotSearch> subThreadResult) {
                LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
                if (subThreadResult != null && !subThreadResult.isEmpty()) {
                    result.setData(subThreadResult);
                } else {
                    result.setError(-1, "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u518d\u8bd5");
                }
                historyResult.setValue(result);
            }
        });
    }


    /**
     * Empty server list gives a successful empty result, blank names are dropped, and a null list
     * is routed to onFailed with an empty message so the default text is used.
     */
    public void getHot() {
        matchApi.getHotTournaments(new ScopeCallback<List<String>>(this) {
            @Override
            public void onSuccess(List<String> data) {
                LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
                if (data != null) {
                    if (data.isEmpty()) {
                        result.setData(new ArrayList<HotSearch>());
                    } else {
                        List<HotSearch> hotSearchList = new ArrayList<>();
                        for (String searchStr : data) {
                            if (!TextUtils.isEmpty(searchStr)) {
                                hotSearchList.add(new HotSearch(searchStr));
                            }
                        }
                        result.setData(hotSearchList);
                    }
                    hotSearchResult.setValue(result);
                } else {
                    onFailed(-1, "");
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
                // The code is forced to -1 whatever the callback received; only the message is
                // kept, and it is replaced by the fixed text when empty.
                result.setError(-1, TextUtils.isEmpty(message) ? "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u518d\u8bd5" : message);
                hotSearchResult.setValue(result);
            }
        });
    }


    /**
     * The value returned by searchLive is handed to onScopeStart, tying the request to this view
     * model's scope. If the response is null, nothing is posted and hotMatchData keeps its old
     * value.
     */
    public void searchMatches(String searchStr) {
        onScopeStart(matchApi.searchLive(searchStr, "4", null, new ScopeCallback<LiveSearch>(this) {
            @Override
            public void onSuccess(LiveSearch data) {
                if (data != null) {
                    // getMatchList is dereferenced without a null check, so the response must
                    // carry a list, possibly empty.
                    List<MatchInfo> matchInfos = data.getMatchList();
                    int size = matchInfos.size();
                    if (size > 0) {
                        for (int i = 0; i < size; i++) {
                            MatchInfo matchInfo = matchInfos.get(i);
                            // Derives a yyyy-MM-dd date from the match's time string, setting
                            // matchDate on every match before the beans are built.
                            matchInfo.setMatchDate(TimeUtil.formatTime(StringParser.parseTime(matchInfo.getMatchTime()), "yyyy-MM-dd"));
                        }
                    }

                    List<SearchScheduleListItemBean> list = new ArrayList<>();
                    for (MatchInfo searchBean : matchInfos) {
                        SearchScheduleListItemBean scheduleBean = new SearchScheduleListItemBean(searchBean);
                        list.add(scheduleBean);
                    }
                    List<HotMatchScoreBean> hotMatches = new ArrayList<>();
                    // ids is filled in the same loop as hotMatches, so both hold the same matches
                    // in the same order; the follow lookup runs over these ids.
                    ArrayList<Integer> ids = new ArrayList<>();
                    for (SearchScheduleListItemBean bean : list) {
                        hotMatches.add(new HotMatchScoreBean(bean));
                        ids.add(bean.matchId);
                    }

                    //关注列表
                    UserInfo userInfo = LoginManager.getUserInfo();
                    String uid = null;
                    String deviceId = null;
                    // A logged-in user is looked up by uid and a guest by device id. If the uid
                    // string is empty even while logged in, the device branch runs with deviceId
                    // still null.
                    if (userInfo != null) {
                        uid = BaseHttpApi.getUidStr();
                    } else {
                        deviceId = BaseHttpApi.getDeviceId();
                    }

                    if (TextUtils.isEmpty(uid)) {
                        FollowedRepository.queryFollowedByDeviceId(ids, deviceId, new DatabaseManager.DatabaseCallback<HashMap<Integer, FollowedEntity>>() {
                            @Override
                            public void onSuccess(HashMap<Integer, FollowedEntity> resultList) {
                                sortMatches(hotMatches, resultList);

                            }

                            @Override
                            public void onError(Exception e) {
                                // A failed lookup still publishes the list, passing a null map so
                                // every match gets focus 0.
                                sortMatches(hotMatches, null);
                            }
                        });
                    } else {
                        FollowedRepository.queryFollowedByUid(ids, uid, new DatabaseManager.DatabaseCallback<HashMap<Integer, FollowedEntity>>() {
                            @Override
                            public void onSuccess(HashMap<Integer, FollowedEntity> resultList) {
                                sortMatches(hotMatches, resultList);

                            }

                            @Override
                            public void onError(Exception e) {
                                sortMatches(hotMatches, null);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {
                LiveDataResult<List<HotMatchScoreBean>> result = new LiveDataResult<>();
                result.setError(code, message);
                hotMatchData.setValue(result);
            }
        }));
    }

    /**
     * Does nothing for a null entry or one with a blank name. Otherwise the stored list is
     * reloaded, the new entry replaces any same-named one, and the result is saved and posted.
     */
    public void saveHistory(final HotSearch hotSearch) {
        if (hotSearch != null && !TextUtils.isEmpty(hotSearch.getName())) {
            RxScheduler.execute(new OnRxSubListener<List<HotSearch>>() {
                @Override
                public List<HotSearch> onSubThread() {
                    List<HotSearch> dataList = getLocalHistory();
                    try {
                        Iterator<HotSearch> iterator = dataList.iterator();
                        while (iterator.hasNext()) {
                            HotSearch history = iterator.next();
                            if (history != null && hotSearch.getName().equals(history.getName())) {
                                iterator.remove();
                            }
                        }
                        // Newest entry goes first. Example: 20 stored names without this one gives
                        // 21 after the insert, and subList keeps the first 20, dropping the
                        // oldest. If the name was already present, the removal leaves 19 and the
                        // insert restores 20, so nothing is cut.
                        dataList.add(0, hotSearch);
                        if (dataList.size() > 20) {
                            dataList = dataList.subList(0, 20);
                        }

                        // A failure while saving is printed and swallowed, and the in-memory list
                        // is still returned and posted.
                        SpUtil.putString("KEY_SEARCH_MATCH_HISTORY__", new Gson().toJson(dataList));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return dataList;
                }
            }, new OnRxMainListener<List<HotSearch>>() {
                @Override
                public void onMainThread(@NonNull List<HotSearch> subThreadResult) {
                    LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
                    if (subThreadResult != null && !subThreadResult.isEmpty()) {
                        result.setData(subThreadResult);
                    } else {
                        result.setError(-1, "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u518d\u8bd5");
                    }
                    historyResult.setValue(result);
                }
            });


        }


    }

    /**
     * Sets focus to 1 for matches whose matchId is a key in the map and 0 for all others,
     * including when the map is null. It then sorts the same list in place and publishes it as
     * success.
     */
    private void sortMatches(List<HotMatchScoreBean> hotMatches, HashMap<Integer, FollowedEntity> focusMatchMap) {
        if (hotMatches != null) {
            for (HotMatchScoreBean matchBean : hotMatches) {
                if (matchBean.match != null) {
                    if (focusMatchMap != null && focusMatchMap.containsKey(matchBean.match.matchId)) {
                        matchBean.match.focus = 1;
                    } else {
                        matchBean.match.focus = 0;
                    }
                }
            }
        }
        if (hotMatches != null) {
            // Sorts by match date ascending. On the same date, status 2 comes first, then 1, then
            // 3, then any other status; equal statuses fall back to earlier matchTime. Example:
            // same date, statuses 3 and 1 gives the status-1 match first. Pairs where either match
            // is null compare as equal.
            Collections.sort(hotMatches, new Comparator<HotMatchScoreBean>() {
                @Override
                public int compare(HotMatchScoreBean o1, HotMatchScoreBean o2) {
                    if (o1.getMatch() != null && o2.getMatch() != null) {
                        if (o1.getMatchDateLong() != o2.getMatchDateLong()) {
                            // The long difference is narrowed to int, so only its sign after the
                            // cast decides the order.
                            return (int) (o1.getMatchDateLong() - o2.getMatchDateLong());
                        } else {
                            if (o1.getMatch().getStatus() != o2.getMatch().getStatus()) {
                                if (o1.getMatch().getStatus() == 2) {
                                    return -1;
                                } else if (o2.getMatch().getStatus() == 2) {
                                    return 1;
                                }

                                if (o1.getMatch().getStatus() == 1) {
                                    return -1;
                                } else if (o2.getMatch().getStatus() == 1) {
                                    return 1;
                                }

                                if (o1.getMatch().getStatus() == 3) {
                                    return -1;
                                } else if (o2.getMatch().getStatus() == 3) {
                                    return 1;
                                }
                                // Reached when the two statuses differ but neither is 1, 2 or 3;
                                // such pairs count as equal.
                                return 0;
                            } else {
                                return (int) (o1.getMatch().matchTime - o2.getMatch().matchTime);
                            }
                        }
                    }
                    return 0;
                }
            });
        }
        hotMatchData.setSuccess(hotMatches);
    }

    /**
     * Writing an empty string makes getLocalHistory return an empty list. Observers get the same
     * error result as for an empty history, set directly on the calling thread without the
     * background step.
     */
    public void clearHistory() {
        SpUtil.putString("KEY_SEARCH_MATCH_HISTORY__", "");
        LiveDataResult<List<HotSearch>> result = new LiveDataResult<>();
        result.setError(-1, "\u7f51\u7edc\u5f02\u5e38,\u8bf7\u7a0d\u540e\u518d\u8bd5");
        historyResult.setValue(result);
    }

}
