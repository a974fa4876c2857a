/*
 * Loads the analysis data for one football match and publishes each result to its own public
 * LiveDataWrap field, which observers read. Every load method except loadLineup reads the shared
 * matchTeamInfo, so setMatchTeamInfo must be called first or those methods throw a
 * NullPointerException. Each request builds a string parameter map and hands it to MatchHttpApi
 * with a ScopeCallback. On success the callback usually attaches the team info and calls
 * setSuccess; on failure it calls setError with the server message, or with the x_h string when
 * that message is empty. The per-team histories are chained: loadHostHistory requests the host
 * first, then the guest, and both callbacks share one list.
 */
package com.fennovik.android1.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.api.data.MatchHalfFullInfoBean;
import com.fennovik.android1.baselib.api.data.MatchLineup;
import com.fennovik.android1.baselib.api.data.MatchLineupItemBean;
import com.fennovik.android1.baselib.api.entity.AnalysisFbHistory;
import com.fennovik.android1.baselib.api.entity.AnalysisHistory;
import com.fennovik.android1.baselib.api.entity.LeaguePoint;
import com.fennovik.android1.baselib.api.entity.LeaguePointGroup;
import com.fennovik.android1.baselib.api.entity.MatchTeamInfo;
import com.fennovik.android1.baselib.api.entity.RecentHistory;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.score.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AnalysisFbVM extends BaseViewModel {
    /**
     * Every request in this class goes through this instance.
     */
    protected MatchHttpApi httpApi = new MatchHttpApi();

    public LiveDataWrap<AnalysisFbHistory> fbHistory = new LiveDataWrap<>();
    public LiveDataWrap<LeaguePointGroup> leaguePointGroup = new LiveDataWrap<>();
    public LiveDataWrap<MatchLineup> lineup = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchHalfFullInfoBean>> halfFullInfos = new LiveDataWrap<>();
    public LiveDataWrap<RecentHistory> hostRecent = new LiveDataWrap<>();
    public LiveDataWrap<RecentHistory> guestRecent = new LiveDataWrap<>();
    public LiveDataWrap<AnalysisHistory> hostHistory = new LiveDataWrap<>();
    public LiveDataWrap<AnalysisHistory> guestHistory = new LiveDataWrap<>();
    /**
     * Receives the list built across loadHostHistory and fetchGuestHistory: the host entry then
     * the guest entry when both have matches, or only the guest entry when the host result is
     * empty.
     */
    public LiveDataWrap<List<AnalysisHistory>> guestHistoryList = new LiveDataWrap<>();
    /**
     * Holds zero, one or two standings rows, host first and then guest, picked out by
     * loadLeaguePoints.
     */
    public LiveDataWrap<List<LeaguePoint>> leaguePoints = new LiveDataWrap<>();

    /**
     * Set by setMatchTeamInfo and read by the request methods for ids, names and logos. Most
     * success callbacks also attach it to the response through setTeamInfo.
     */
    protected MatchTeamInfo matchTeamInfo;
    /**
     * Built in the constructor with the same Application and exposed to callers; no other code in
     * this class touches it.
     */
    public MatchBattleArrayVM battleArrayVM;

    public AnalysisFbVM(@NonNull Application application) {
        super(application);
        battleArrayVM = new MatchBattleArrayVM(application);
    }

    /**
     * Shared request for one team's history in this match. The caller's callback decides which
     * LiveDataWrap receives the result.
     */
    private void requestHistory(String matchId, String teamId, ScopeCallback<AnalysisHistory> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("matchId", matchId);
        param.put("teamId", teamId);
        httpApi.getTeamUpcomingHistory(param, callback);
    }

    /**
     * Second step of loadHostHistory. It requests the guest team's history and appends it to the
     * list passed in, which already holds the host entry or is empty.
     */
    private void fetchGuestHistory(final List<AnalysisHistory> historyList) {
        requestHistory(matchTeamInfo.getMatchId(), matchTeamInfo.getGuestTeamId(), new ScopeCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory history) {
                // A null result, a null match list and an empty match list are all treated as
                // failure, never as an empty success.
                if (history != null && history.getMatches() != null && history.getMatches().size() > 0) {
                    history.setTeamInfo(matchTeamInfo);
                    // The curr* fields take the guest side's name, logo and id. These set this
                    // entry apart from the host entry in the same list.
                    history.setCurrTeamName(history.getTeamInfo().getGuestTeamName());
                    history.setCurrTeamLogo(history.getTeamInfo().getGuestTeamLogo());
                    history.setCurrTeamId(history.getTeamInfo().getGuestTeamId());
                    historyList.add(history);
                    guestHistoryList.setSuccess(historyList);
                    guestHistory.setSuccess(history);

                } else {
                    // Sets the list error with Integer.MIN_VALUE, then onFailed below sets it
                    // again with code -1, so guestHistoryList ends with -1 and guestHistory gets
                    // the same error. Any host entry already in the list is not published.
                    guestHistoryList.setError(Integer.MIN_VALUE, AppUtils.getString(R.string.x_h));
                    onFailed(-1, AppUtils.getString(R.string.x_h));
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // TextUtils.isEmpty covers both null and "", so either one falls back to the x_h
                // string. The same code goes to the list and to the single guest history.
                guestHistoryList.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString(R.string.x_h) : message);
                guestHistory.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString(R.string.x_h) : message);
            }

        });
    }

    /**
     * Recent-form request whose result goes to guestRecent. The guest load methods below choose
     * the league filter and the side.
     */
    private void requestGuestRecent(String matchId, String leagueId, String teamId, String side, String size) {
        requestRecent(matchId, leagueId, teamId, side, size, new ScopeCallback<RecentHistory>(this) {
            @Override
            public void onSuccess(RecentHistory recentHistory) {
                // Only null counts as failure here. A non-null result is published as success
                // whatever it contains, unlike the history callbacks, which also check the match
                // list.
                if (recentHistory != null) {
                    recentHistory.setTeamInfo(matchTeamInfo);
                    guestRecent.setSuccess(recentHistory);
                } else {
                    guestRecent.setError(Integer.MIN_VALUE, AppUtils.getString(R.string.x_h));
                }
            }

            @Override
            public void onFailed(int code, String message) {
                guestRecent.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString(R.string.x_h) : message);
            }
        });
    }

    /**
     * Same as requestGuestRecent, except that the result goes to hostRecent.
     */
    private void requestHostRecent(String matchId, String leagueId, String teamId, String side, String size) {
        requestRecent(matchId, leagueId, teamId, side, size, new ScopeCallback<RecentHistory>(this) {
            @Override
            public void onSuccess(RecentHistory recentHistory) {
                if (recentHistory != null) {
                    recentHistory.setTeamInfo(matchTeamInfo);
                    hostRecent.setSuccess(recentHistory);
                } else {
                    hostRecent.setError(Integer.MIN_VALUE, AppUtils.getString(R.string.x_h));
                }
            }

            @Override
            public void onFailed(int code, String message) {
                hostRecent.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString(R.string.x_h) : message);
            }
        });
    }

    /**
     * All five keys are sent every time. Callers pass an empty leagueId for the variants without
     * InLeague and the match's league id for the InLeague variants. side is always all, host or
     * guest.
     */
    private void requestRecent(String matchId, String leagueId, String teamId, String side, String size, ScopeCallback<RecentHistory> callback) {
        Map<String, String> param = new HashMap<>();
        param.put("matchId", matchId);
        param.put("teamId", teamId);
        param.put("side", side);
        param.put("leagueId", leagueId);
        param.put("size", size);
        httpApi.getRecentHistory(param, callback);
    }

    /**
     * Starts the head-to-head history chain. The list created here is captured by both callbacks,
     * so the guest request only starts after the host response arrives. It starts whether or not
     * the host result had matches, but not when the host request itself fails.
     */
    public void loadHostHistory() {
        List<AnalysisHistory> list = new ArrayList<>();
        requestHistory(matchTeamInfo.getMatchId(), matchTeamInfo.getHostTeamId(), new ScopeCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory history) {
                // Same validity rule as the guest step: the matches list must be non-null and
                // non-empty.
                if (history != null && history.getMatches() != null && history.getMatches().size() > 0) {
                    history.setTeamInfo(matchTeamInfo);
                    history.setCurrTeamName(history.getTeamInfo().getHostTeamName());
                    history.setCurrTeamLogo(history.getTeamInfo().getHostTeamLogo());
                    history.setCurrTeamId(history.getTeamInfo().getHostTeamId());
                    hostHistory.setSuccess(history);
                    list.add(history);
                    fetchGuestHistory(list);
                } else {
                    // The guest history is still requested, with the empty list, before onFailed
                    // publishes the host error. So guestHistoryList can succeed with a one-entry
                    // list holding only the guest.
                    fetchGuestHistory(list);
                    onFailed(-1, AppUtils.getString(R.string.x_h));
                }
            }

            @Override
            public void onFailed(int code, String message) {
                hostHistory.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString(R.string.x_h) : message);
            }

        });
    }

    /**
     * Guest's recent matches with no league filter and side all; size is passed through unchanged.
     */
    public void loadGuestRecentAll(String size) {
        requestGuestRecent(matchTeamInfo.getMatchId(), "", matchTeamInfo.getGuestTeamId(), "all", size);
    }

    public void loadHostRecentAll(String size) {
        requestHostRecent(matchTeamInfo.getMatchId(), "", matchTeamInfo.getHostTeamId(), "all", size);
    }

    /**
     * Guest's recent matches limited to this match's league, still with side all.
     */
    public void loadGuestRecentInLeague(String size) {
        requestGuestRecent(matchTeamInfo.getMatchId(), matchTeamInfo.getLeagueId(), matchTeamInfo.getGuestTeamId(), "all", size);
    }

    /**
     * League-limited, with side set to guest.
     */
    public void loadGuestSideRecentInLeague(String size) {
        requestGuestRecent(matchTeamInfo.getMatchId(), matchTeamInfo.getLeagueId(), matchTeamInfo.getGuestTeamId(), "guest", size);
    }

    /**
     * No league filter, side guest.
     */
    public void loadGuestSideRecent(String size) {
        requestGuestRecent(matchTeamInfo.getMatchId(), "", matchTeamInfo.getGuestTeamId(), "guest", size);
    }

    /**
     * Requests the combined host-and-guest history. home becomes the string true or false under
     * the fixed key, and inLeague chooses the league id or an empty string for leagueId. For
     * example, inLeague false, home true and size 10 send fixed=true, size=10 and an empty
     * leagueId.
     */
    public void loadFixedHistory(boolean inLeague, boolean home, String matchSize) {
        Map<String, String> param = new HashMap<>();
        param.put("matchId", matchTeamInfo.getMatchId());
        param.put("fixed", String.valueOf(home));
        param.put("size", matchSize);
        if (inLeague) {
            param.put("leagueId", matchTeamInfo.getLeagueId());
        } else {
            param.put("leagueId", "");
        }
        httpApi.getHostAndGuestHistory(param, new ScopeCallback<AnalysisFbHistory>(this) {
            @Override
            public void onSuccess(AnalysisFbHistory fbHistory1) {
                // A non-null but empty match list is accepted here, unlike in the per-team
                // histories. Only a null response or a null list gives error code 0.
                if (fbHistory1 != null && fbHistory1.getMatches() != null) {
                    fbHistory1.setTeamInfo(matchTeamInfo);
                    fbHistory.setSuccess(fbHistory1);
                } else {
                    fbHistory.setError(0, AppUtils.getString(R.string.x_h));
                }
            }

            @Override
            public void onFailed(int code, String message) {
                fbHistory.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString(R.string.x_h) : message);
            }
        });
    }

    /**
     * Host counterpart of loadGuestRecentInLeague: league id set, side all.
     */
    public void loadHostRecentInLeague(String size) {
        requestHostRecent(matchTeamInfo.getMatchId(), matchTeamInfo.getLeagueId(), matchTeamInfo.getHostTeamId(), "all", size);
    }

    /**
     * League id set and side host.
     */
    public void loadHostSideRecentInLeague(String size) {
        requestHostRecent(matchTeamInfo.getMatchId(), matchTeamInfo.getLeagueId(), matchTeamInfo.getHostTeamId(), "host", size);
    }

    /**
     * No league filter, side host.
     */
    public void loadHostSideRecent(String size) {
        requestHostRecent(matchTeamInfo.getMatchId(), "", matchTeamInfo.getHostTeamId(), "host", size);
    }

    /**
     * Takes the same parameters as loadFixedHistory, except that the count goes under the
     * matchSize key instead of size.
     */
    public void loadHalfFullInfos(boolean inLeague, boolean home, String matchSize) {
        Map<String, String> param = new HashMap<>();
        param.put("matchId", matchTeamInfo.getMatchId());
        param.put("fixed", String.valueOf(home));
        param.put("matchSize", matchSize);
        if (inLeague) {
            param.put("leagueId", matchTeamInfo.getLeagueId());
        } else {
            param.put("leagueId", "");
        }
        httpApi.getHalfFullInfos(param, new ScopeCallback<List<MatchHalfFullInfoBean>>(this) {
            @Override
            public void onFailed(int code, String message) {
                // The server code and message are ignored, so observers always see code 0 and the
                // x_h string.
                halfFullInfos.setError(0, AppUtils.getString(R.string.x_h));
            }

            @Override
            public void onSuccess(List<MatchHalfFullInfoBean> infoBeanList) {
                // Only a list of exactly six entries is published. For null or any other size no
                // new value is set, neither success nor error.
                if (infoBeanList != null && infoBeanList.size() == 6) {
                    // Input entries e0 to e5 come out as e1, e2, e0, separator, e3, e5, e4, seven
                    // items in all. The separator has only hostGuestType set.
                    List<MatchHalfFullInfoBean> list = new ArrayList<>();
                    // Reorder the six entries and put a separator item (type "3") between the two groups
                    list.add(infoBeanList.get(1));
                    list.add(infoBeanList.get(2));
                    list.add(infoBeanList.get(0));
                    MatchHalfFullInfoBean separatorBean = new MatchHalfFullInfoBean();
                    separatorBean.setHostGuestType("3");
                    list.add(separatorBean);
                    list.add(infoBeanList.get(3));
                    list.add(infoBeanList.get(5));
                    list.add(infoBeanList.get(4));

                    halfFullInfos.setSuccess(list);
                }
            }
        });
    }

    /**
     * Requests the standings for the match and picks out the two teams' rows. inLeague chooses
     * whether the rows come from the separate host and guest lists or from the single all list.
     */
    public void loadLeaguePoints(boolean inLeague) {
        Map<String, String> param = new HashMap<>();
        param.put("matchId", matchTeamInfo.getMatchId());

        httpApi.getLeagueRank(param, new ScopeCallback<LeaguePointGroup>(this) {
            @Override
            public void onSuccess(LeaguePointGroup leaguePointGroup1) {
                if (leaguePointGroup1 != null) {
                    List<LeaguePoint> points = new ArrayList<>();
                    LeaguePoint hostPoint = null;
                    LeaguePoint guestPoint = null;
                    if (inLeague) {
                        List<LeaguePoint> hostList = leaguePointGroup1.getHost();
                        List<LeaguePoint> guestList = leaguePointGroup1.getGuest();
                        if (hostList != null) {
                            // Takes the first row whose team id equals the host id and stops. A
                            // row with a null team id just fails the equals check.
                            for (LeaguePoint point : hostList) {
                                if (point != null && matchTeamInfo.getHostTeamId().equals(point.getTeamId())) {
                                    hostPoint = point;
                                    hostPoint.setCurrTeamName(matchTeamInfo.getHostTeamName());
                                    break;
                                }
                            }
                        }
                        // Same first-match search for the guest id, in the guest list only.
                        if (guestList != null) {
                            for (LeaguePoint point : guestList) {
                                if (point != null && matchTeamInfo.getGuestTeamId().equals(point.getTeamId())) {
                                    guestPoint = point;
                                    guestPoint.setCurrTeamName(matchTeamInfo.getGuestTeamName());
                                    break;
                                }
                            }
                        }
                    } else {
                        List<LeaguePoint> allList = leaguePointGroup1.getAll();
                        if (allList != null && !allList.isEmpty()) {
                            String hostTeamId = matchTeamInfo.getHostTeamId();
                            String guestTeamId = matchTeamInfo.getGuestTeamId();
                            // There is no break here, so if the all list repeats a team id, the
                            // last matching row wins. A row that matches the host id is never
                            // checked against the guest id.
                            for (LeaguePoint point : allList) {
                                if (point != null) {
                                    if (hostTeamId.equals(point.getTeamId())) {
                                        hostPoint = point;
                                        hostPoint.setCurrTeamName(matchTeamInfo.getHostTeamName());
                                    } else if (guestTeamId.equals(point.getTeamId())) {
                                        guestPoint = point;
                                        guestPoint.setCurrTeamName(matchTeamInfo.getGuestTeamName());
                                    }
                                }
                            }
                        }
                    }
                    // The host row always comes before the guest row, and a team without a row is
                    // skipped. For example, if only the guest is found, the result is a one-item
                    // list.
                    if (hostPoint != null) {
                        points.add(hostPoint);
                    }
                    if (guestPoint != null) {
                        points.add(guestPoint);
                    }
                    leaguePoints.setSuccess(points);
                } else {
                    // A null group is reported through onFailed, which sets the error on both
                    // leaguePoints and leaguePointGroup.
                    onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.x_h));
                }
                // Runs on both branches. For a null group it comes after the errors that onFailed
                // has set and passes null.
                leaguePointGroup.setSuccess(leaguePointGroup1);
            }

            @Override
            public void onFailed(int code, String message) {
                leaguePoints.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString(R.string.x_h) : message);
                leaguePointGroup.setError(code, TextUtils.isEmpty(message) ? AppUtils.getString(R.string.x_h) : message);
            }
        });
    }

    /**
     * Takes the match id directly instead of reading matchTeamInfo, so it does not depend on
     * setMatchTeamInfo.
     */
    public void loadLineup(int matchId) {
        httpApi.getMatchLineup(matchId, new ScopeCallback<MatchLineup>(this) {
            @Override
            public void onSuccess(MatchLineup matchLineup) {
                if (matchLineup != null) {
                    // Keep only the entries that carry a reason
                    if (matchLineup.getHostTeamMatchLineupList() != null) {
                        // Removal goes through the iterator so the list can change while it is
                        // walked. Calling list.remove inside a for-each would throw
                        // ConcurrentModificationException.
                        Iterator<MatchLineupItemBean> iterator = matchLineup.getHostTeamMatchLineupList().iterator();
                        while (iterator.hasNext()) {
                            if (TextUtils.isEmpty(iterator.next().getReason())) {
                                iterator.remove();
                            }
                        }
                    }

                    if (matchLineup.getGuestTeamMatchLineupList() != null) {
                        Iterator<MatchLineupItemBean> iterator = matchLineup.getGuestTeamMatchLineupList().iterator();
                        while (iterator.hasNext()) {
                            if (TextUtils.isEmpty(iterator.next().getReason())) {
                                iterator.remove();
                            }
                        }
                    }
                    // Published only for a non-null lineup; a null response sets nothing.
                    lineup.setSuccess(matchLineup);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // The server code and message are dropped in favour of code 0 and the x_h string.
                lineup.setError(0, AppUtils.getString(R.string.x_h));
            }
        });
    }


    /**
     * Must run before any load method except loadLineup. The same object is then attached to the
     * responses by the success callbacks.
     */
    public void setMatchTeamInfo(MatchTeamInfo matchTeamInfo) {
        this.matchTeamInfo = matchTeamInfo;
    }
}
