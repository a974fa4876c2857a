/*
 * Backs a basketball analysis screen. Each load method builds a string map of query parameters
 * from the stored match info, calls one MatchHttpApi endpoint and publishes the outcome into its
 * own public MutableLiveData for the view to observe. setMatchInfo must run before any load call,
 * because every loader reads the match id from matchInfo. The loaders report empty and failed
 * results differently, some as null and some as an empty list, so observers must handle both.
 */
package com.fennovik.android1.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.api.data.HotScoreBottomData;
import com.fennovik.android1.baselib.api.entity.BasketFenChaBean;
import com.fennovik.android1.baselib.api.entity.MatchTeamInfo;
import com.fennovik.android1.baselib.api.entity.SingleScoreBean;
import com.fennovik.android1.baselib.api.entity.Trend;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.score.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BBProAnalysisVM extends BaseViewModel {

    private MatchHttpApi matchApi = new MatchHttpApi();
    /**
     * Set by setMatchInfo. Every loader reads the match id from it, and the success callbacks of
     * loadSingleScores and loadTrends also read team ids, names and logos from it.
     */
    private MatchTeamInfo matchInfo;

    public MutableLiveData<List<Trend>> trends = new MutableLiveData<>();
    public MutableLiveData<List<HotScoreBottomData>> hotScores = new MutableLiveData<>();
    public MutableLiveData<List<SingleScoreBean>> singleScores = new MutableLiveData<>();
    public MutableLiveData<List<BasketFenChaBean>> basketFenChas = new MutableLiveData<>();

    public BBProAnalysisVM(@NonNull Application application) {
        super(application);
    }

    public void setMatchInfo(MatchTeamInfo matchInfo) {
        this.matchInfo = matchInfo;
    }

    /**
     * A null or empty body is published as an empty list, while a failed request publishes null,
     * so an observer can tell "no data" apart from an error.
     */
    public void loadBasketFenCha(boolean fixed, String limit) {
        Map<String, String> map = new HashMap<>();
        map.put("matchId", this.matchInfo.getMatchId());
        map.put("limit", limit);
        map.put("fixed", String.valueOf(fixed));
        matchApi.getBasketballFenCha(map, new ScopeCallback<List<BasketFenChaBean>>(this) {
            @Override
            public void onSuccess(List<BasketFenChaBean> bBallPlayers) {
                if (bBallPlayers == null || bBallPlayers.isEmpty()) {
                    basketFenChas.setValue(new ArrayList<>());
                } else {
                    basketFenChas.setValue(bBallPlayers);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                basketFenChas.setValue(null);
            }
        });
    }

    /**
     * Always sends an empty leagueId. An empty response is routed into onFailed, so "no data" and
     * a failed request both end as an empty list on hotScores.
     */
    public void loadHotScores(boolean fixed, String limit) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("matchId", matchInfo.getMatchId());
        map.put("limit", limit);
        map.put("leagueId", "");
        map.put("fixed", fixed + "");
        matchApi.getHotScoreBottomData(map, new ScopeCallback<List<HotScoreBottomData>>(this) {
            @Override
            public void onSuccess(List<HotScoreBottomData> list) {
                if (list == null || list.isEmpty()) {
                    onFailed(-1, AppUtils.getString(R.string.no_data));
                } else {
                    hotScores.setValue(list);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                hotScores.setValue(new ArrayList<>());
            }
        });
    }

    /**
     * The argument order here is size before fixed, the reverse of the other list loaders. An
     * empty response goes through onFailed, so an empty body and a failed request both publish
     * null on singleScores.
     */
    public void loadSingleScores(String size, boolean fixed) {
        Map<String, String> param = new HashMap<>();
        param.put("matchId", matchInfo.getMatchId());
        param.put("limit", size);
        param.put("fixed", String.valueOf(fixed));


        matchApi.getSingleScores(param, new ScopeCallback<List<SingleScoreBean>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                singleScores.setValue(null);
            }

            @Override
            public void onSuccess(List<SingleScoreBean> t) {
                if (t == null || t.isEmpty()) {
                    onFailed(-1, AppUtils.getString(R.string.no_data));
                } else {
                    // Needs a non-null host team id, since equals is called on it. Any item whose
                    // team id matches is taken as host and every other non-null item as guest, and
                    // each is given the matching logo and name from matchInfo. If several items
                    // fall on one side, the last one seen wins.
                    String hostId = matchInfo.getHostTeamId();
                    List<SingleScoreBean> result = new ArrayList<>();
                    SingleScoreBean hostBean = null, guestBean = null;
                    for (SingleScoreBean item : t) {
                        if (item == null) {
                            continue;
                        }
                        if (hostId.equals(item.getTeamId())) {
                            item.setTeamLogo(matchInfo.getHostTeamLogo());
                            item.setTeamName(matchInfo.getHostTeamName());
                            hostBean = item;
                        } else {
                            item.setTeamLogo(matchInfo.getGuestTeamLogo());
                            item.setTeamName(matchInfo.getGuestTeamName());
                            guestBean = item;
                        }
                    }
                    // Publishes exactly two rows, host first and guest second. If either side is
                    // missing, for example when the response holds only host items, an empty list
                    // is published instead.
                    if (guestBean == null || hostBean == null) {
                        singleScores.setValue(new ArrayList<>());
                    } else {
                        result.add(hostBean);
                        result.add(guestBean);
                        singleScores.setValue(result);
                    }
                }
            }
        });
    }

    /**
     * 走势
     *
     * @param mLimit             条数
     * @param isFixed            主客
     * @param isLeagueIdNotEmpty 是否为同联赛 false 用""代替
     */
    public void loadTrends(String mLimit, boolean isFixed, boolean isLeagueIdNotEmpty) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("matchId", matchInfo.getMatchId());
        // This loader sends the row count under the key size, where the other loaders use limit.
        map.put("size", mLimit);
        if (isLeagueIdNotEmpty) {
            map.put("leagueId", matchInfo.getLeagueId());
        } else {
            map.put("leagueId", "");
        }
        map.put("fixed", isFixed + "");

        matchApi.getMatchOTrend(map, new ScopeCallback<String>(BBProAnalysisVM.this) {
            @Override
            public void onSuccess(String t) {
                List<Trend> list = new ArrayList<>();
                try {

                    // 返回的字符串以主客队id为键包着各自的走势json
                    JSONObject jsonObject = new JSONObject(t);
                    // optString returns an empty string for a team key that is absent, and Gson
                    // reads that as a null Trend. A side missing from the response therefore ends
                    // up null here.
                    String hostJson = jsonObject.optString(matchInfo.getHostTeamId());
                    String guestJson = jsonObject.optString(matchInfo.getGuestTeamId());

                    Gson gson = new Gson();
                    Trend hostTrend = gson.fromJson(hostJson, Trend.class);
                    Trend guestTrend = gson.fromJson(guestJson, Trend.class);

                    // 只有一方有数据时,另一方用空的Trend补上
                    if (hostTrend != null || guestTrend != null) {
                        list.add(hostTrend == null ? new Trend() : hostTrend);
                        list.add(guestTrend == null ? new Trend() : guestTrend);
                    }
                    // Example: with only the host key present the list is [hostTrend, new
                    // Trend()]; with neither key present the list stays empty and is still
                    // published through the success path.
                    trends.setValue(list);

                } catch (Exception e) {

                    e.printStackTrace();
                    // Malformed JSON yields an empty list here, whereas a failed request publishes
                    // null in onFailed.
                    trends.setValue(new ArrayList<>());

                }
            }

            @Override
            public void onFailed(int code, String msg) {
                trends.setValue(null);
            }

        });
    }

}
