/*
 * Backs the tournament follow screens: it loads the followed tournaments, the grouped tournament
 * catalogue and search results through MatchHttpApi, and publishes each outcome into its LiveData
 * fields, as a LiveDataResult or, for search, a plain list. A private snapshot, followedLibs,
 * holds a Gson deep copy of the last followed list; isOrderChanged compares edits against it and
 * publishFollowedLibs republishes copies of it. Saving stamps user id and position onto each entry
 * inside an RxScheduler sub-thread task, turns the list into a JSONArray and uploads it, reporting
 * into saveResult. Requests fall back to a fixed network-error message when the server gives none.
 */
package com.fennovik.android1.baselib.api;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.entity.MatchLib;
import com.fennovik.android1.baselib.entity.MatchLibGroup;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.baserx.OnRxMainListener;
import com.fennovik.android1.common.baserx.OnRxSubListener;
import com.fennovik.android1.common.baserx.RxScheduler;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public class MatchLibVM extends BaseViewModel {
    /**
     * Receives both fresh server loads from loadFollowedLibs and republished snapshot copies from
     * publishFollowedLibs, so observers handle either path the same way.
     */
    public MutableLiveData<LiveDataResult<List<MatchLib>>> matchLibsResult = new MutableLiveData<>();
    /**
     * A failed search publishes an empty list, which observers cannot tell apart from a search
     * with no matches.
     */
    public MutableLiveData<List<MatchLib>> searchResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<String>> saveResult = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<MatchLibGroup>>> groupsResult = new MutableLiveData<>();
    /**
     * Looked up by index in loadGroups; an index outside this table sends an empty region.
     */
    private static String[] regions = new String[]{"国际", "欧洲", "亚洲", "南美洲", "北美洲", "非洲", "大洋洲"};

    /**
     * Names that isMajorLeague matches case-insensitively.
     */
    private static String[] leagues = new String[]{"英超", "西甲", "德甲", "法甲", "意甲", "NBA", "CBA"};
    private MatchHttpApi httpApi = new MatchHttpApi();
    /**
     * Only ever replaced by copies (see updateFollowed), so edits to published lists never reach
     * it.
     */
    private List<MatchLib> followedLibs = new ArrayList<>();

    public MatchLibVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Uses the logged-in uid when it is present and non-empty, otherwise the device id, and passes
     * the result through safeString.
     */
    private String getUserId() {
        UserInfo userInfo = LoginManager.getUserInfo();
        String uid = "";
        if (userInfo != null && userInfo.getUid() != null) {
            uid = "" + userInfo.getUid();
        }
        return DefaultV.safeString(TextUtils.isEmpty(uid) ? AppUtils.getDeviceId() : uid);
    }

    // Deep-copies the list through Gson on a worker thread.
    private void copyList(List<MatchLib> list, OnRxMainListener<List<MatchLib>> onRxMainListener) {
        RxScheduler.execute(new OnRxSubListener<List<MatchLib>>() {
            @Override
            public List<MatchLib> onSubThread() {
                // If Gson throws, this empty list is what gets returned.
                List<MatchLib> copy = new ArrayList<>();
                try {
                    Gson gson = new Gson();
                    copy = gson.fromJson(gson.toJson(list), new TypeToken<List<MatchLib>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null input serialises to the JSON null literal and parses back to null;
                // safeList turns that into an empty list, so the listener gets a non-null list.
                return DefaultV.safeList(copy);
            }
        }, onRxMainListener);
    }

    /**
     * Uploads the follow list and reports into saveResult; an empty failure message is replaced by
     * the fixed fallback so observers always have text to show.
     */
    private void submitFollowTournaments(String userId, JSONArray jsonArray) {
        this.httpApi.setFollowTournament(userId, jsonArray, new ScopeCallback<String>(this) {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<String> liveDataResult = new LiveDataResult<>();
                if (TextUtils.isEmpty(msg)) {
                    msg = "网络异常,请稍后再试";
                }
                liveDataResult.setError(code, msg);
                MatchLibVM.this.saveResult.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(String data) {
                LiveDataResult<String> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(data);
                MatchLibVM.this.saveResult.setValue(liveDataResult);
            }
        });
    }

    private void setFollowedLibs(List<MatchLib> list) {
        this.followedLibs = list;
    }

    // Copies the follow state of the followed tournaments onto the groups; returns whether anything changed.
    public boolean syncFollowState(List<MatchLibGroup> groups, List<MatchLib> libs) {
        MatchLib matchLib;
        if (groups == null || groups.isEmpty()) {
            return false;
        }
        boolean changed = false;
        List<MatchLib> safeLibs = DefaultV.safeList(libs);
        for (MatchLibGroup matchLibGroup : groups) {
            if (matchLibGroup != null) {
                // E-sport groups are matched as a whole: the group id is compared with tournament
                // ids, and the group's int isFollow becomes 1 or 0.
                if (matchLibGroup.isESport) {
                    Iterator<MatchLib> iterator = safeLibs.iterator();
                    // Linear search for the first followed entry with a positive, matching
                    // tournament id; entries with id 0 or below never match.
                    while (true) {
                        if (!iterator.hasNext()) {
                            matchLib = null;
                            break;
                        }
                        matchLib = iterator.next();
                        if (matchLib != null && matchLib.getTournamentId() > 0 && matchLibGroup.id == matchLib.getTournamentId()) {
                            break;
                        }
                    }
                    // No match counts as not followed, and this branch sets changed to true
                    // whenever no entry matched, even if the group was already 0. Example: libs
                    // [{id 5, followed}] and an e-sport group with id 5 and isFollow 0 give
                    // isFollow 1 and a result of true.
                    if (matchLib == null || matchLib.isFollow() != matchLibGroup.isFollow()) {
                        matchLibGroup.isFollow = matchLib != null && matchLib.isFollow() ? 1 : 0;
                        changed = true;
                    }
                } else {
                    List<MatchLib> groupLibs = matchLibGroup.getList();
                    if (groupLibs != null && !groupLibs.isEmpty()) {
                        for (MatchLib groupLib : groupLibs) {
                            if (groupLib != null) {
                                Iterator<MatchLib> iterator = safeLibs.iterator();
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        matchLib = null;
                                        break;
                                    }
                                    matchLib = iterator.next();
                                    if (matchLib != null && matchLib.getTournamentId() > 0 && matchLib.getTournamentId() == groupLib.getTournamentId()) {
                                        break;
                                    }
                                }
                                if (matchLib == null || matchLib.isFollow() != groupLib.isFollow()) {
                                    groupLib.setFollow(matchLib != null && matchLib.isFollow());
                                    changed = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return changed;
    }

    /**
     * Compares by tournament id, position by position, with the snapshot: [A, B] against a
     * snapshot of [B, A] returns true at index 0. Different sizes return true at once, and a null
     * entry on either side counts as equal.
     */
    public boolean isOrderChanged(List<MatchLib> list) {
        List<MatchLib> libs = DefaultV.safeList(list);
        // Normalises the snapshot in place so the size check below never meets null.
        this.followedLibs = DefaultV.safeList(this.followedLibs);
        if (libs.size() != this.followedLibs.size()) {
            return true;
        }
        for (int i = 0; i < libs.size(); i++) {
            MatchLib matchLib = libs.get(i);
            MatchLib followedLib = this.followedLibs.get(i);
            if (!(matchLib == null || followedLib == null || matchLib.getTournamentId() == followedLib.getTournamentId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the first index whose tournament id equals the argument, or -1; an id of 0 is never
     * searched for. The list must not be null.
     */
    public int indexOfTournament(List<MatchLib> list, long tournamentId) {
        if (tournamentId == 0) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            MatchLib matchLib = list.get(i);
            if (matchLib != null && tournamentId == matchLib.getTournamentId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A null name returns false, because equalsIgnoreCase returns false for a null argument.
     */
    public boolean isMajorLeague(String name) {
        int i = 0;
        while (true) {
            String[] names = leagues;
            if (i >= names.length) {
                return false;
            }
            if (names[i].equalsIgnoreCase(name)) {
                return true;
            }
            i++;
        }
    }

    /**
     * Each returned entry is marked followed before the snapshot copy and the publish; a null list
     * goes to onFailed with code -1 and so gets the fallback message.
     */
    public void loadFollowedLibs() {
        this.httpApi.getFollowTournamentList(getUserId(), new ScopeCallback<List<MatchLib>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<MatchLib>> liveDataResult = new LiveDataResult<>();
                if (TextUtils.isEmpty(msg)) {
                    msg = "网络异常,请稍后再试";
                }
                liveDataResult.setError(code, msg);
                MatchLibVM.this.matchLibsResult.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(List<MatchLib> list) {
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        MatchLib matchLib = list.get(i);
                        if (matchLib != null) {
                            matchLib.setFollow(true);
                        }
                    }
                    // The snapshot is taken from a copy, so later reordering of the published list
                    // leaves it untouched.
                    MatchLibVM.this.updateFollowed(list);
                    LiveDataResult<List<MatchLib>> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setData(list);
                    MatchLibVM.this.matchLibsResult.setValue(liveDataResult);
                    return;
                }
                onFailed(-1, "");
            }
        });
    }

    /**
     * typeIndex is sent one-based as a string: typeIndex 0 with regionIndex 2 requests type "1"
     * for regions[2]. A null list fails with code -1.
     */
    public void loadGroups(int typeIndex, int regionIndex) {
        String region;
        String[] names = regions;
        if (names.length <= regionIndex || regionIndex < 0) {
            region = "";
        } else {
            region = names[regionIndex];
        }
        this.httpApi.getMatchLibGroups(region, (typeIndex + 1) + "", new ScopeCallback<List<MatchLibGroup>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<MatchLibGroup>> liveDataResult = new LiveDataResult<>();
                if (TextUtils.isEmpty(msg)) {
                    msg = "网络异常,请稍后再试";
                }
                liveDataResult.setError(code, msg);
                MatchLibVM.this.groupsResult.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(List<MatchLibGroup> list) {
                if (list != null) {
                    LiveDataResult<List<MatchLibGroup>> liveDataResult = new LiveDataResult<>();
                    liveDataResult.setData(list);
                    MatchLibVM.this.groupsResult.setValue(liveDataResult);
                    return;
                }
                onFailed(-1, "");
            }
        });
    }

    /**
     * Uses the raw type with an empty second argument; follow flags on the returned groups are
     * synced to followedList before publishing, and an empty list is published unsynced.
     */
    public void loadGroupsWithFollow(int type, final List<MatchLib> followedList) {
        this.httpApi.getMatchLibGroups(type, "", new ScopeCallback<List<MatchLibGroup>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<MatchLibGroup>> liveDataResult = new LiveDataResult<>();
                if (TextUtils.isEmpty(msg)) {
                    msg = "网络异常,请稍后再试";
                }
                liveDataResult.setError(code, msg);
                MatchLibVM.this.groupsResult.setValue(liveDataResult);
            }

            @Override
            public void onSuccess(List<MatchLibGroup> list) {
                if (list != null) {
                    LiveDataResult<List<MatchLibGroup>> liveDataResult = new LiveDataResult<>();
                    if (list.size() > 0) {
                        MatchLibVM.this.syncFollowState(list, followedList);
                    }
                    liveDataResult.setData(list);
                    MatchLibVM.this.groupsResult.setValue(liveDataResult);
                    return;
                }
                onFailed(-1, "");
            }
        });
    }

    /**
     * Publishes a deep copy rather than the snapshot itself, so observers can reorder it while
     * isOrderChanged still compares against the saved order.
     */
    public void publishFollowedLibs() {
        copyList(this.followedLibs, new OnRxMainListener<List<MatchLib>>() {
            @Override
            public void onMainThread(@NonNull List<MatchLib> list) {
                LiveDataResult<List<MatchLib>> liveDataResult = new LiveDataResult<>();
                liveDataResult.setData(DefaultV.safeList(list));
                MatchLibVM.this.matchLibsResult.setValue(liveDataResult);
            }
        });
    }

    // Stamps user id and position on each entry, then uploads the list.
    public void saveFollowedOrder(final List<MatchLib> list) {
        final String userId = getUserId();
        RxScheduler.execute(new OnRxSubListener<JSONArray>() {
            @Override
            public JSONArray onSubThread() {
                JSONArray jsonArray = null;
                try {
                    // Entries are changed in place, so the caller's list keeps the new user id and
                    // zero-based sort numbers afterwards.
                    for (int i = 0; i < list.size(); i++) {
                        MatchLib matchLib = list.get(i);
                        if (matchLib != null) {
                            matchLib.setUserId(userId);
                            matchLib.setSortNum(i);
                        }
                    }
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    // 4 is Modifier.PROTECTED, so protected fields are left out of the upload;
                    // setting this replaces Gson's default exclusion of static and transient
                    // fields.
                    gsonBuilder.excludeFieldsWithModifiers(4);
                    jsonArray = new JSONArray(gsonBuilder.create().toJson(list));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return jsonArray;
            }
        }, jsonArray -> submitFollowTournaments(userId, jsonArray));
    }

    public void searchLibs(String keyword) {
        this.httpApi.getRecentTournamentList(keyword, new ScopeCallback<List<MatchLib>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                MatchLibVM.this.searchResult.setValue(new ArrayList<>());
            }

            @Override
            public void onSuccess(List<MatchLib> list) {
                if (list != null) {
                    MatchLibVM.this.searchResult.setValue(list);
                } else {
                    onFailed(-1, "");
                }
            }
        });
    }

    /**
     * Replaces the snapshot with a Gson copy of list, so neither the list nor its entries are
     * shared with it.
     */
    public void updateFollowed(List<MatchLib> list) {
        copyList(list, libs -> setFollowedLibs(libs));
    }
}
