/*
 * Fetches the pre-match analysis for one fixture and publishes each section through its own
 * LiveDataWrap: goal-time distribution, goal-rate stats, correct-score stats, hot scores and
 * trends. Every loader builds its request parameters from the shared matchInfo, so setMatchInfo
 * has to run first. Each request carries the match id, a sample size, a half/fixed flag, and
 * either the league id or an empty string when the league filter is off. Responses are reshaped in
 * a parse function or in onSuccess, and several loaders send empty or incomplete results to
 * onFailed so observers get an error with a fallback message.
 */
package com.fennovik.android1.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.api.data.HotScoreBottomData;
import com.fennovik.android1.baselib.api.entity.BaseGoalInfo;
import com.fennovik.android1.baselib.api.entity.Bdan;
import com.fennovik.android1.baselib.api.entity.Distribution;
import com.fennovik.android1.baselib.api.entity.GoalInfo;
import com.fennovik.android1.baselib.api.entity.MatchTeamInfo;
import com.fennovik.android1.baselib.api.entity.Trend;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.score.R;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FBProAnaVM extends BaseViewModel {

    /**
     * Every loader reads its match, league and team ids, so it must be set before any load call.
     */
    protected MatchTeamInfo matchInfo;
    protected MatchHttpApi matchApi = new MatchHttpApi();
    public LiveDataWrap<List<Distribution>> distributions = new LiveDataWrap<>();
    public LiveDataWrap<BaseGoalInfo> goalInfo = new LiveDataWrap<>();
    /**
     * Filled by GoalListCallback, not by a loader in this class.
     */
    public LiveDataWrap<ArrayList<GoalInfo>> goalList = new LiveDataWrap<>();
    public LiveDataWrap<List<Trend>> trends = new LiveDataWrap<>();
    /**
     * Two inner lists, host first then guest, each holding exactly three entries built by
     * buildBdanList.
     */
    public LiveDataWrap<List<List<Bdan>>> bdans = new LiveDataWrap<>();
    public LiveDataWrap<List<HotScoreBottomData>> hotScores = new LiveDataWrap<>();

    public FBProAnaVM(@NonNull Application application) {
        super(application);
    }

    public void setMatchInfo(MatchTeamInfo matchInfo) {
        this.matchInfo = matchInfo;
    }

    /*
     * 规则：
     * 取最近3场，缺少的场次加占位数据
     * **/
    private ArrayList<Bdan> buildBdanList(List<Bdan> raw) {
        // Non-null entries from raw are reused and updated in place, while a missing or null
        // position gets a fresh placeholder with zero scores and "-/-". Example: entries with
        // times "5" and "3" and scores "2-1" and "1-1" give host/guest scores 2/1 and 1/1, a third
        // placeholder, and a total of 8 on all three.
        ArrayList<Bdan> modified = new ArrayList<>();
        int totalTimes = 0;//总数
        for (int i = 0; i <3; i++) {
            Bdan bdan;
            if (raw != null && i < raw.size() && raw.get(i) != null) {
                bdan = raw.get(i);
                try {
                    // Times is added before the score is split, so an entry whose score then fails
                    // to parse still counts toward the total.
                    totalTimes += StringParser.parseInt(raw.get(i).getTimes());
                    // Scores is read as "host-guest"; a null string or one without a dash throws
                    // here and lands in the catch, which resets the entry to placeholder values.
                    // For "3-1-2", only 3 and 1 are used.
                    bdan.setHostScore(StringParser.parseInt(bdan.getScores().split("-")[0]));
                    bdan.setGuestScore(StringParser.parseInt(bdan.getScores().split("-")[1]));
                } catch (Exception e) {
                    bdan.setSession(0);
                    bdan.setHostScore(0);
                    bdan.setGuestScore(0);
                    bdan.setScores("-/-");
                    e.printStackTrace();
                }
            } else {
                bdan = new Bdan();
                bdan.setSession(0);
                bdan.setHostScore(0);
                bdan.setGuestScore(0);
                bdan.setScores("-/-");
            }
            modified.add(bdan);
        }
        // The total is set only after the loop because it needs every entry, and placeholders get
        // the same total as real entries.
        for (Bdan bdan : modified) {
            bdan.setTotal(totalTimes);
        }
        return modified;
    }

    /**
     * Publishes the hot-score list as delivered, with no reshaping.
     */
    private void loadHotScores(String matchSize, boolean matchHalf, boolean league) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchInfo.getMatchId());
        params.put("limit", matchSize);
        if (league) {
            params.put("leagueId", matchInfo.getLeagueId());
        } else {
            params.put("leagueId", "");
        }
        // The boolean goes out as the string "true" or "false".
        params.put("fixed", matchHalf + "");
        matchApi.getHotScoreBottomData(params, new ScopeCallback<List<HotScoreBottomData>>(this) {
            @Override
            public void onSuccess(List<HotScoreBottomData> data) {
                // An empty list is treated as a failure, so the observer gets the R.string.x_h
                // message instead of an empty success.
                if (data == null || data.isEmpty()) {
                    onFailed(-1, AppUtils.getString(R.string.x_h));
                    return;
                }
                hotScores.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String reason) {
                // Uses R.string.x_h when the server gave no reason.
                hotScores.setError(code,TextUtils.isEmpty(reason) ? AppUtils.getString(R.string.x_h) : reason);
            }
        });
    }

    /**
     * The raw response string is split into host and guest lists in the parse function. On any
     * failure, placeholder lists are still sent along with the error.
     */
    private void loadBdans(String matchSize, boolean matchHalf, boolean league) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchInfo.getMatchId());
        params.put("limit", matchSize);
        if (league) {
            params.put("leagueId", matchInfo.getLeagueId());
        } else {
            params.put("leagueId", "");
        }
        params.put("fixed", matchHalf + "");
        matchApi.getCorrectScoreStat(params, new Function<String, List<List<Bdan>>>() {
            @Override
            public List<List<Bdan>> apply(@io.reactivex.annotations.NonNull String s) throws Exception {
                List<List<Bdan>> bdans = new ArrayList<>();
                try {
                    // The response is an object keyed by team id. optString gives an empty string
                    // for an absent key, Gson maps an empty document to null, and buildBdanList
                    // then turns that side into three placeholders.
                    JSONObject data = new JSONObject(s);
                    List<Bdan> hostFilteredList;
                    List<Bdan> guestFilteredList;
                    String hostData = data.optString(matchInfo.getHostTeamId());
                    String guestData = data.optString(matchInfo.getGuestTeamId());
                    Gson gson = new Gson();
                    hostFilteredList = gson.fromJson(hostData, new TypeToken<List<Bdan>>() {
                    }.getType());
                    guestFilteredList = gson.fromJson(guestData, new TypeToken<List<Bdan>>() {
                    }.getType());
                    bdans.add(buildBdanList(hostFilteredList));
                    bdans.add(buildBdanList(guestFilteredList));
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
                return bdans;
            }
        }, new ScopeCallback<List<List<Bdan>>>(this) {
            @Override
            public void onSuccess(List<List<Bdan>> data) {
                // Both adds run after both parses, so a caught Gson error returns an empty list,
                // and that list fails this check.
                if (data == null || data.size() < 2) {
                    onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.x_h));
                    return;
                }
                bdans.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String reason) {
                // Observers still receive host and guest lists of three placeholders each as the
                // tag, next to the error message.
                List<List<Bdan>> bdan = new ArrayList<>();
                bdan.add(buildBdanList(null));
                bdan.add(buildBdanList(null));
                bdans.setErrorWithTag(code, TextUtils.isEmpty(reason) ? AppUtils.getString(R.string.x_h) : reason,bdan);
            }
        });
    }

    /**
     * Unlike the other loaders, the sample size is sent as matchSize and the league filter is
     * chosen by count. Each distribution is rewritten so its host-range fields hold the "win"
     * buckets and its guest-range fields the "lose" buckets. The list is then reduced to host then
     * guest.
     */
    public void loadDistributions(String matchSize, boolean count, boolean halfFixed) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchInfo.getMatchId());
        params.put("matchSize", matchSize);
        params.put("fixed", String.valueOf(halfFixed));
        if (count) {
            params.put("leagueId", matchInfo.getLeagueId());
        } else {
            params.put("leagueId", "");
        }
        matchApi.getGoalDistribution(params, new ScopeCallback<List<Distribution>>(this) {
            @Override
            public void onSuccess(List<Distribution> data) {
                // A null or empty response publishes nothing, neither success nor error.
                if (data == null || data.isEmpty()) return;
                String hostId = matchInfo.getHostTeamId();
                String guestId = matchInfo.getGuestTeamId();
                Distribution hostDist = null, guestDist = null;
                for (Distribution dist : data) {
                    if (dist == null) continue;
                    String teamId = dist.getTeamId();
                    // When halfFixed is on and the team id matches neither side, these stay zero,
                    // so that entry ends with every bucket and both totals at zero.
                    int winTime15 = 0, winTime30 = 0, winTime45 = 0, winTime60 = 0, winTime75 = 0, winTime90 = 0;
                    int loseTime15 = 0, loseTime30 = 0, loseTime45 = 0, loseTime60 = 0, loseTime75 = 0, loseTime90 = 0;
                    // halfFixed 时客队的主客数据互换
                    if (halfFixed) {
                        // Example with halfFixed: a guest-team entry with guestRange15 "2" and
                        // hostRange15 "1" becomes hostRange15 "2" and guestRange15 "1", so each
                        // team is read from its own side.
                        if (guestId.equals(teamId)) {
                            winTime15 = StringParser.parseInt(dist.getGuestRange15());
                            winTime30 = StringParser.parseInt(dist.getGuestRange30());
                            winTime45 = StringParser.parseInt(dist.getGuestRange45());
                            winTime60 = StringParser.parseInt(dist.getGuestRange60());
                            winTime75 = StringParser.parseInt(dist.getGuestRange75());
                            winTime90 = StringParser.parseInt(dist.getGuestRange90());
                            loseTime15 = StringParser.parseInt(dist.getHostRange15());
                            loseTime30 = StringParser.parseInt(dist.getHostRange30());
                            loseTime45 = StringParser.parseInt(dist.getHostRange45());
                            loseTime60 = StringParser.parseInt(dist.getHostRange60());
                            loseTime75 = StringParser.parseInt(dist.getHostRange75());
                            loseTime90 = StringParser.parseInt(dist.getHostRange90());
                        } else if (hostId.equals(teamId)) {
                            winTime15 = StringParser.parseInt(dist.getHostRange15());
                            winTime30 = StringParser.parseInt(dist.getHostRange30());
                            winTime45 = StringParser.parseInt(dist.getHostRange45());
                            winTime60 = StringParser.parseInt(dist.getHostRange60());
                            winTime75 = StringParser.parseInt(dist.getHostRange75());
                            winTime90 = StringParser.parseInt(dist.getHostRange90());
                            loseTime15 = StringParser.parseInt(dist.getGuestRange15());
                            loseTime30 = StringParser.parseInt(dist.getGuestRange30());
                            loseTime45 = StringParser.parseInt(dist.getGuestRange45());
                            loseTime60 = StringParser.parseInt(dist.getGuestRange60());
                            loseTime75 = StringParser.parseInt(dist.getGuestRange75());
                            loseTime90 = StringParser.parseInt(dist.getGuestRange90());
                        }
                    } else {
                        // Without halfFixed, every entry keeps host-range values as win and
                        // guest-range values as lose, whatever its team id.
                        winTime15 = StringParser.parseInt(dist.getHostRange15());
                        winTime30 = StringParser.parseInt(dist.getHostRange30());
                        winTime45 = StringParser.parseInt(dist.getHostRange45());
                        winTime60 = StringParser.parseInt(dist.getHostRange60());
                        winTime75 = StringParser.parseInt(dist.getHostRange75());
                        winTime90 = StringParser.parseInt(dist.getHostRange90());
                        loseTime15 = StringParser.parseInt(dist.getGuestRange15());
                        loseTime30 = StringParser.parseInt(dist.getGuestRange30());
                        loseTime45 = StringParser.parseInt(dist.getGuestRange45());
                        loseTime60 = StringParser.parseInt(dist.getGuestRange60());
                        loseTime75 = StringParser.parseInt(dist.getGuestRange75());
                        loseTime90 = StringParser.parseInt(dist.getGuestRange90());
                    }
                    dist.setHostRange15(String.valueOf(winTime15));
                    dist.setHostRange30(String.valueOf(winTime30));
                    dist.setHostRange45(String.valueOf(winTime45));
                    dist.setHostRange60(String.valueOf(winTime60));
                    dist.setHostRange75(String.valueOf(winTime75));
                    dist.setHostRange90(String.valueOf(winTime90));
                    dist.setGuestRange15(String.valueOf(loseTime15));
                    dist.setGuestRange30(String.valueOf(loseTime30));
                    dist.setGuestRange45(String.valueOf(loseTime45));
                    dist.setGuestRange60(String.valueOf(loseTime60));
                    dist.setGuestRange75(String.valueOf(loseTime75));
                    dist.setGuestRange90(String.valueOf(loseTime90));
                    // Totals are sums of the six parsed buckets; for example, 1, 0, 2, 1, 0, 3
                    // gives winTotal "7".
                    dist.setWinTotal(String.valueOf(winTime15 + winTime30 + winTime45 + winTime60 + winTime75 + winTime90));
                    dist.setLostTotal(String.valueOf(loseTime15 + loseTime30 + loseTime45 + loseTime60 + loseTime75 + loseTime90));
                    // Any entry whose id is not the host id, including a null id, is labelled and
                    // stored as the guest. A later entry for the same side replaces an earlier
                    // one.
                    if (hostId.equals(teamId)) {
                        dist.setTeamLogo(matchInfo.getHostTeamLogo());
                        dist.setTeamName(matchInfo.getHostTeamName());
                        hostDist = dist;
                    } else {
                        dist.setTeamLogo(matchInfo.getGuestTeamLogo());
                        dist.setTeamName(matchInfo.getGuestTeamName());
                        guestDist = dist;
                    }
                }
                // Both sides must be present; otherwise the observer gets an error rather than a
                // one-team list.
                if (guestDist == null || hostDist == null) {
                    onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.x_h));
                    return;
                }
                // The response list is cleared and refilled so the published order is host then
                // guest, whatever order the server sent.
                data.clear();
                data.add(hostDist);
                data.add(guestDist);
                distributions.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String reason) {
                distributions.setError(code,TextUtils.isEmpty(reason) ? AppUtils.getString(R.string.x_h) : reason);
            }
        });
    }

    /**
     * Uses the same filters as the distribution loader, but the size is sent as limit.
     */
    public void loadGoalInfo(String matchSize, boolean matchHalf, boolean league) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchInfo.getMatchId());
        params.put("limit", matchSize);
        params.put("fixed", String.valueOf(matchHalf));
        if (league) {
            params.put("leagueId", matchInfo.getLeagueId());
        } else {
            params.put("leagueId", "");
        }
        matchApi.getGoalStatRate(params, new ScopeCallback<BaseGoalInfo>(this) {
            @Override
            public void onSuccess(BaseGoalInfo data) {
                // A response whose getGoalStatRateVOS list is empty counts as a failure.
                if (data == null || data.getGoalStatRateVOS().isEmpty()) {
                    onFailed(Integer.MIN_VALUE, AppUtils.getString(R.string.x_h));
                    return;
                }
                goalInfo.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String reason) {
                goalInfo.setError(code,TextUtils.isEmpty(reason) ? AppUtils.getString(R.string.x_h) : reason);
            }
        });
    }



    /**
     * Issues both requests with the same filters. Each result lands in its own LiveDataWrap, so
     * one can fail while the other succeeds.
     */
    public void loadBdansAndHotScores(String matchSize, boolean matchHalf, boolean league) {
        loadBdans(matchSize, matchHalf, league);
        loadHotScores(matchSize, matchHalf, league);
    }

    /**
     * The sample size is sent as size. Each team's trend is parsed from the object keyed by its
     * team id. If at least one side parses, the list holds host then guest, with a new Trend in
     * place of a missing side.
     */
    public void loadTrends(String size, boolean fixed, boolean league) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchInfo.getMatchId());
        params.put("size", size);
        if (league) {
            params.put("leagueId", matchInfo.getLeagueId());
        } else {
            params.put("leagueId", "");
        }
        params.put("fixed", fixed + "");
        matchApi.getMatchTrend(params, new Function<String, List<Trend>>() {
            @Override
            public List<Trend> apply(@io.reactivex.annotations.NonNull String s) throws Exception {
                List<Trend> trends = new ArrayList<>();
                try {
                    JSONObject data = new JSONObject(s);
                    Trend hostTrend, guestTrend;
                    String hostData = data.optString(matchInfo.getHostTeamId());
                    String guestData = data.optString(matchInfo.getGuestTeamId());
                    Gson gson = new Gson();
                    hostTrend = gson.fromJson(hostData, Trend.class);
                    guestTrend = gson.fromJson(guestData, Trend.class);
                    // When both sides are absent the list stays empty, and onSuccess publishes it
                    // as a success because it has no emptiness check.
                    if (hostTrend != null || guestTrend != null) {
                        trends.add(hostTrend == null ? new Trend() : hostTrend);
                        trends.add(guestTrend == null ? new Trend() : guestTrend);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return trends;
            }
        }, new ScopeCallback<List<Trend>>(this) {
            @Override
            public void onSuccess(List<Trend> data) {
                trends.setSuccess(data);
            }

            @Override
            public void onFailed(int code, String reason) {
                trends.setError(code, TextUtils.isEmpty(reason) ? AppUtils.getString(R.string.x_h) : reason);
            }
        });
    }
}
