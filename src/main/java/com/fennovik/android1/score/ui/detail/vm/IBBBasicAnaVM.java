/*
 * Builds pre-match analysis data for one match: team record lists filtered by venue or league,
 * each team's records from getTeamUpcomingHistory, half/full-time rows and league standings.
 * setTeamInfo must run first, because every public loader reads ids from teamInfo and throws a
 * NullPointerException while it is null. A loader builds a string parameter map, calls
 * MatchHttpApi with a ScopeCallback, and on success attaches teamInfo to the response. Record
 * lists then go through computeStats, which counts results, handicap and goal-line outcomes from
 * one team's point of view and fills in that team's name, id and logo. Null responses and failures
 * end in setError on the matching holder, with the default error string when no message came back.
 */
package com.fennovik.android1.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.api.data.MatchHalfFullInfoBean;
import com.fennovik.android1.baselib.api.entity.AnalysisHistory;
import com.fennovik.android1.baselib.api.entity.LeaguePoint;
import com.fennovik.android1.baselib.api.entity.LeaguePointGroup;
import com.fennovik.android1.baselib.api.entity.MatchTeamInfo;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.score.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class IBBBasicAnaVM extends BaseViewModel {
    protected MatchHttpApi api = new MatchHttpApi();

    /**
     * Set by setTeamInfo and read by every loader. It is also attached to each successful history
     * response, and computeStats reads host and guest ids and names from it there.
     */
    protected MatchTeamInfo teamInfo;

    public LiveDataWrap<AnalysisHistory> fixedHistory = new LiveDataWrap<>();

    public LiveDataWrap<AnalysisHistory> hostSideHistory = new LiveDataWrap<>();

    public LiveDataWrap<AnalysisHistory> guestSideHistory = new LiveDataWrap<>();

    public LiveDataWrap<List<MatchHalfFullInfoBean>> halfFullInfos = new LiveDataWrap<>();

    public LiveDataWrap<AnalysisHistory> hostRecent = new LiveDataWrap<>();

    public LiveDataWrap<AnalysisHistory> guestRecent = new LiveDataWrap<>();

    public LiveDataWrap<List<LeaguePoint>> leaguePoints = new LiveDataWrap<>();

    public IBBBasicAnaVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Only builds the matchId/teamId map and sends it; the caller's callback decides which holder
     * receives the result.
     */
    private void requestRecent(String matchId, String teamId,
                               ScopeCallback<AnalysisHistory> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchId);
        params.put("teamId", teamId);
        api.getTeamUpcomingHistory(params, callback);
    }

    /**
     * On success, stats are computed for the guest team id from the attached teamInfo. A null
     * response is turned into a failure with Integer.MIN_VALUE as its code, so guestSideHistory
     * still reaches an error state.
     */
    private void requestGuestHistory(String matchId, String leagueId, String currTeamId, String side, String size) {
        requestHistory(matchId, leagueId, currTeamId, side, size, new ScopeCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory response) {
                if (response != null) {
                    response.setTeamInfo(teamInfo);
                    guestSideHistory.setSuccess(computeStats(response, response.getTeamInfo().getGuestTeamId()));
                } else {
                    onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.default_error));
                }
            }

            @Override
            public void onFailed(int responseCode, String msg) {
                guestSideHistory.setError(responseCode,
                        TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.default_error) : msg);
            }
        });
    }

    /**
     * Mirror of requestGuestHistory that computes stats for the host team id and posts to
     * hostSideHistory.
     */
    private void requestHostHistory(String matchId, String leagueId, String currTeamId, String side, String size) {
        requestHistory(matchId, leagueId, currTeamId, side, size, new ScopeCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory response) {
                if (response != null) {
                    response.setTeamInfo(teamInfo);
                    hostSideHistory.setSuccess(computeStats(response, response.getTeamInfo().getHostTeamId()));
                } else {
                    onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.default_error));
                }
            }

            @Override
            public void onFailed(int responseCode, String msg) {
                hostSideHistory.setError(responseCode, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.default_error) :
                        msg);
            }
        });
    }

    /**
     * 请求战绩列表
     */
    private void requestHistory(String matchId, String leagueId, String currTeamId,
                                String side, String size, ScopeCallback<AnalysisHistory> callback) {
        // Callers pass side as "all", "host" or "guest", always with an empty leagueId; size is
        // forwarded as given.
        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchId);
        params.put("teamId", currTeamId);
        params.put("side", side);
        params.put("leagueId", leagueId);
        params.put("size", size);
        api.getRecentRecords(params, callback);
    }

    /**
     * 统计结果
     *
     * @param analysisHistory 赛事历史
     * @return 统计后的结果
     */
    private AnalysisHistory computeStats(AnalysisHistory analysisHistory, String currTeamID) {
        // A null or empty match list returns the input unchanged, so none of the counters or
        // current-team fields below are set on it.
        if (analysisHistory == null || analysisHistory.getMatches() == null ||
                analysisHistory.getMatches().isEmpty()){
            return analysisHistory;
        }
        List<MatchTeamInfo> histories = analysisHistory.getMatches();
        // Despite the host prefix, these totals are kept for currTeamID on whichever side it
        // played in each match. They hold goals for and goals against, then win/loss/draw counts
        // for results, the handicap and the goal line.
        int homeTeamWinScore = 0;
        int homeTeamLoseScore = 0;
        int hostWinNum = 0; // 胜利数
        int hostLoseNum = 0; // 失败数
        int hostDrawNum = 0; // 和局数
        int hostPKWinNum = 0; // 赛盘口胜数
        int hostPKLoseNum = 0; // 赛盘口负数
        int hostPKDrawNum = 0; // 赛盘口和数
        int hostSizeWinNum = 0;
        int hostSizeLoseNum = 0;
        int hostSizeDrawNum = 0; // 赛大小球和数
        for (MatchTeamInfo history : histories) {
            String homeTeamId = history.getHostTeamId();
            String guestTeamId = history.getGuestTeamId();
            // Missing or unparsable scores become 0, so such a match counts as 0-0.
            int hostScore = parseScore(history.getHostTeamScore());
            int guestTeamScore = parseScore(history.getGuestTeamScore());
            // w1 feeds the handicap count and w3 the goal-line count. Each is skipped when the
            // rate detail or that entry is absent.
            MatchTeamInfo.WfBean w1 = null, w3 = null;
            if (history.getRateDetail() != null) {
                w1 = history.getRateDetail().get_$1();
                w3 = history.getRateDetail().get_$3();
            }
            // If currTeamID matches neither side, no result is set and the goal and result totals
            // skip the match. The handicap and line counts below still include it.
            if (currTeamID.equals(homeTeamId)) {
                homeTeamWinScore += hostScore;
                homeTeamLoseScore += guestTeamScore;
                if (hostScore > guestTeamScore) {
                    hostWinNum += 1;
                    history.setResult(1);
                } else if (hostScore < guestTeamScore) {
                    hostLoseNum += 1;
                    history.setResult(-1);
                } else {
                    hostDrawNum += 1;
                    history.setResult(0);
                }
            } else if (currTeamID.equals(guestTeamId)) {
                // The sides are swapped when the current team played away. For example, a 1-3 away
                // win adds 3 to goals for and 1 to goals against, counts a win and sets result 1.
                homeTeamWinScore += guestTeamScore;
                homeTeamLoseScore += hostScore;
                if (hostScore > guestTeamScore) {
                    hostLoseNum += 1;
                    history.setResult(-1);
                } else if (hostScore < guestTeamScore) {
                    hostWinNum += 1;
                    history.setResult(1);
                } else {
                    hostDrawNum += 1;
                    history.setResult(0);
                }
            }

            if (w1 != null) {
                try {
                    // The handicap value is added to the host's goal difference. For example, host
                    // 2-1 with -0.5 gives 0.5, which is a handicap win if the current team was
                    // host and a loss otherwise. Exactly 0 counts as a draw whichever side the
                    // team played.
                    float diffScore = (hostScore - guestTeamScore) + parseRate(w1.getOvalue0());
                    if (diffScore > 0) {
                        if (currTeamID.equals(history.getHostTeamId())) {
                            hostPKWinNum += 1;
                        } else {
                            hostPKLoseNum += 1;
                        }
                    } else if (diffScore < 0) {
                        if (!currTeamID.equals(history.getHostTeamId())) {
                            hostPKWinNum += 1;
                        } else {
                            hostPKLoseNum += 1;
                        }
                    } else {
                        hostPKDrawNum += 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (w3 != null) {
                try {
                    // Total goals minus the line value: 3 goals against 2.5 gives 0.5. A positive
                    // value counts as a win only when the current team was host, a negative value
                    // counts as a win only when it was away, and exactly 0 is a draw.
                    float diffScore = (hostScore + guestTeamScore) - parseRate(w3.getOvalue0());
                    if (diffScore > 0) {
                        if (currTeamID.equals(history.getHostTeamId())) {
                            hostSizeWinNum += 1;
                        } else {
                            hostSizeLoseNum += 1;
                        }
                    } else if (diffScore < 0) {
                        if (currTeamID.equals(history.getHostTeamId())) {
                            hostSizeLoseNum += 1;
                        } else {
                            hostSizeWinNum += 1;
                        }
                    } else {
                        hostSizeDrawNum += 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Goal and result totals are stored as strings, while the handicap and line counts are
        // stored as ints.
        analysisHistory.setHostWinScore(String.valueOf(homeTeamWinScore));
        analysisHistory.setHostLoseScore(String.valueOf(homeTeamLoseScore));

        analysisHistory.setHostWinNum(String.valueOf(hostWinNum));
        analysisHistory.setHostLoseNum(String.valueOf(hostLoseNum));
        analysisHistory.setHostDrawNum(String.valueOf(hostDrawNum));

        analysisHistory.setHostPKWinNum(hostPKWinNum);
        analysisHistory.setHostPKLoseNum(hostPKLoseNum);
        analysisHistory.setHostPKDrawNum(hostPKDrawNum);

        analysisHistory.setHostSizeWinNum(hostSizeWinNum);
        analysisHistory.setHostSizeLoseNum(hostSizeLoseNum);
        analysisHistory.setHostSizeDrawNum(hostSizeDrawNum);

        // Requires the caller to have attached teamInfo. Guest details are used when currTeamID is
        // the guest id; otherwise host details are used, including when it matches neither id.
        if (analysisHistory.getTeamInfo().getGuestTeamId().equals(currTeamID)) {
            analysisHistory.setCurrTeamName(analysisHistory.getTeamInfo().getGuestTeamName());
            analysisHistory.setCurrTeamId(analysisHistory.getTeamInfo().getGuestTeamId());
            analysisHistory.setCurrTeamLogo(analysisHistory.getTeamInfo().getGuestTeamLogo());
        } else {
            analysisHistory.setCurrTeamName(analysisHistory.getTeamInfo().getHostTeamName());
            analysisHistory.setCurrTeamId(analysisHistory.getTeamInfo().getHostTeamId());
            analysisHistory.setCurrTeamLogo(analysisHistory.getTeamInfo().getHostTeamLogo());
        }
        return analysisHistory;
    }

    /**
     * Any parse failure, including null, returns 0 rather than throwing.
     */
    private int parseScore(String scoreStr) {
        try {
            return Integer.parseInt(scoreStr);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Empty or unparsable text yields Float.MIN_VALUE, the smallest positive float, rather than
     * throwing, so computeStats's try blocks never see a parse error from here.
     */
    private float parseRate(String rate) {
        try {
            if (TextUtils.isEmpty(rate)) {
                return Float.MIN_VALUE;
            }
            return Float.valueOf(rate);
        } catch (Exception e) {
            e.printStackTrace();
            return Float.MIN_VALUE;
        }
    }

    /**
     * Loads guest-team records from every venue into guestSideHistory, the same holder that
     * loadGuestSide writes to.
     */
    public void loadAllGuest(String size) {
        requestGuestHistory(teamInfo.getMatchId(), "", teamInfo.getGuestTeamId(), "all", size);
    }

    /**
     * Loads host-team records from every venue into hostSideHistory, the same holder that
     * loadHostSide writes to.
     */
    public void loadAllHost(String size) {
        requestHostHistory(teamInfo.getMatchId(), "", teamInfo.getHostTeamId(), "all", size);
    }

    /**
     * Posts the guest team's records without computeStats, so only the current-team name, logo and
     * id are filled in and no counts are set.
     */
    public void loadGuestRecent() {
        requestRecent(teamInfo.getMatchId(), teamInfo.getGuestTeamId(), new ScopeCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory response) {
                if (response != null) {
                    response.setTeamInfo(teamInfo);
                    response.setCurrTeamName(response.getTeamInfo().getGuestTeamName());
                    response.setCurrTeamLogo(response.getTeamInfo().getGuestTeamLogo());
                    response.setCurrTeamId(response.getTeamInfo().getGuestTeamId());
                    guestRecent.setSuccess(response);
                } else {
                    onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.default_error));
                }
            }

            @Override
            public void onFailed(int responseCode, String msg) {
                guestRecent.setError(responseCode,
                        TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.default_error) : msg);
            }
        });
    }

    /**
     * Loads the guest team's records with side "guest" into guestSideHistory, with stats computed
     * for the guest id.
     */
    public void loadGuestSide(String size) {
        requestGuestHistory(teamInfo.getMatchId(), "", teamInfo.getGuestTeamId(), "guest", size);
    }

    /**
     * isHomeTeam is sent as the fixed flag, and fromFixedLeague picks between the match's league
     * id and an empty one. Counts are always computed from the host team's point of view. A null
     * response or a null match list fails with code 0.
     */
    public void loadFixedHistory(boolean isHomeTeam, boolean fromFixedLeague, String size) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", teamInfo.getMatchId());
        params.put("fixed", String.valueOf(isHomeTeam));
        params.put("size", size);
        if (fromFixedLeague) {
            params.put("leagueId", teamInfo.getLeagueId());
        } else {
            params.put("leagueId", "");
        }

        api.getAnalysisHistory(params, new ScopeCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory response) {
                if (response != null && response.getMatches() != null) {
                    response.setTeamInfo(teamInfo);
                    fixedHistory.setSuccess(computeStats(response, teamInfo.getHostTeamId()));
                } else {
                    onFailed(0, AppUtils.getString(R.string.default_error));
                }
            }

            @Override
            public void onFailed(int responseCode, String msg) {
                fixedHistory.setError(responseCode, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.default_error) : msg);
            }
        });
    }

    /**
     * Host counterpart of loadGuestRecent, writing to hostRecent.
     */
    public void loadHostRecent() {
        requestRecent(teamInfo.getMatchId(), teamInfo.getHostTeamId(), new ScopeCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory response) {
                if (response != null) {
                    response.setTeamInfo(teamInfo);
                    response.setCurrTeamName(response.getTeamInfo().getHostTeamName());
                    response.setCurrTeamLogo(response.getTeamInfo().getHostTeamLogo());
                    response.setCurrTeamId(response.getTeamInfo().getHostTeamId());
                    hostRecent.setSuccess(response);
                } else {
                    onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.default_error));
                }
            }

            @Override
            public void onFailed(int responseCode, String msg) {
                hostRecent.setError(responseCode, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.default_error) : msg);
            }
        });
    }

    /**
     * Loads the host team's records with side "host" into hostSideHistory.
     */
    public void loadHostSide(String size) {
        requestHostHistory(teamInfo.getMatchId(), "", teamInfo.getHostTeamId(), "host", size);
    }

    /**
     * lastWeek, not fixedLeague, is sent as the fixed flag; fixedLeague only decides whether the
     * match's league id or an empty one is sent.
     */
    public void loadHalfFullInfos(boolean fixedLeague, boolean lastWeek, String matchSize) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", teamInfo.getMatchId());
        params.put("fixed", String.valueOf(lastWeek));
        params.put("matchSize", matchSize);
        if (fixedLeague) {
            params.put("leagueId", teamInfo.getLeagueId());
        } else {
            params.put("leagueId", "");
        }
        api.getHalfFullInfos(params, new ScopeCallback<List<MatchHalfFullInfoBean>>(this) {
            @Override
            public void onFailed(int responseCode, String msg) {
                // The server's code and message are dropped; the holder always gets code 0 and the
                // default error text.
                halfFullInfos.setError(0, AppUtils.getString(R.string.default_error));
            }

            @Override
            public void onSuccess(List<MatchHalfFullInfoBean> response) {
                // 需要排序
                if (response != null && response.size() == 6) {
                    // Only a list of exactly six rows is posted. It is reordered to indices 1, 2
                    // and 0, then a blank row typed "3", then 3, 5 and 4, giving seven rows. A
                    // null list or any other size posts nothing, so the holder is left as it was.
                    List<MatchHalfFullInfoBean> arrangeInfo = new ArrayList<>();
                    arrangeInfo.add(response.get(1));
                    arrangeInfo.add(response.get(2));
                    arrangeInfo.add(response.get(0));
                    MatchHalfFullInfoBean totalInfo = new MatchHalfFullInfoBean();
                    totalInfo.setHostGuestType("3");
                    arrangeInfo.add(totalInfo);
                    arrangeInfo.add(response.get(3));
                    arrangeInfo.add(response.get(5));
                    arrangeInfo.add(response.get(4));
                    halfFullInfos.setSuccess(arrangeInfo);
                }
            }
        });
    }

    /**
     * grouped chooses between the separate host and guest lists and the combined all list. Either
     * way, at most one row per team is kept.
     */
    public void loadLeaguePoints(boolean grouped) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", teamInfo.getMatchId());
        api.getLeaguePointGroup(params, new ScopeCallback<LeaguePointGroup>(this) {
            @Override
            public void onSuccess(LeaguePointGroup response) {
                if (response != null) {
                    List<LeaguePoint> leagues = new ArrayList<>();

                    LeaguePoint homePoint = null;
                    LeaguePoint guestPoint = null;
                    if (grouped) {
                        List<LeaguePoint> homeList = response.getHost();
                        List<LeaguePoint> guestList = response.getGuest();
                        if (homeList != null) {
                            // In grouped mode, each side takes the first row whose team id matches
                            // and then stops; null rows are skipped.
                            for (LeaguePoint leaguePoint : homeList) {
                                if (leaguePoint == null) {
                                    continue;
                                }
                                if (teamInfo.getHostTeamId().equals(leaguePoint.getTeamId())) {
                                    homePoint = leaguePoint;
                                    homePoint.setCurrTeamName(teamInfo.getHostTeamName());
                                    break;
                                }
                            }
                        }

                        if (guestList != null) {
                            for (LeaguePoint leaguePoint : guestList) {
                                if (leaguePoint == null) {
                                    continue;
                                }
                                if (teamInfo.getGuestTeamId().equals(leaguePoint.getTeamId())) {
                                    guestPoint = leaguePoint;
                                    guestPoint.setCurrTeamName(teamInfo.getGuestTeamName());
                                    break;
                                }
                            }
                        }

                    } else {
                        List<LeaguePoint> all = response.getAll();
                        if (all != null && !all.isEmpty()) {
                            String hostId = teamInfo.getHostTeamId();
                            String guestId = teamInfo.getGuestTeamId();
                            // Without grouping the whole list is scanned with no break, so a later
                            // row for the same team replaces an earlier one.
                            for (LeaguePoint leaguePoint : all) {
                                if (leaguePoint == null) {
                                    continue;
                                }
                                if (hostId.equals(leaguePoint.getTeamId())) {
                                    homePoint = leaguePoint;
                                    homePoint.setCurrTeamName(teamInfo.getHostTeamName());
                                } else if (guestId.equals(leaguePoint.getTeamId())) {
                                    guestPoint = leaguePoint;
                                    guestPoint.setCurrTeamName(teamInfo.getGuestTeamName());
                                }
                            }
                        }
                    }
                    // The guest row goes first, then the host row. A team with no matching row is
                    // left out, so the posted list holds zero, one or two rows, and an empty list
                    // still counts as a success.
                    if (guestPoint != null) {
                        leagues.add(guestPoint);
                    }
                    if (homePoint != null) {
                        leagues.add(homePoint);
                    }
                    leaguePoints.setSuccess(leagues);
                } else {
                    onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.default_error));
                }

            }

            @Override
            public void onFailed(int responseCode, String msg) {
                leaguePoints.setError(responseCode, TextUtils.isEmpty(msg) ? AppUtils.getString(R.string.default_error) : msg);
            }
        });
    }


    /**
     * Must be called before any loader. It only stores the reference, and each successful response
     * then carries this same object.
     */
    public void setTeamInfo(MatchTeamInfo teamInfo) {
        this.teamInfo = teamInfo;
    }
}
