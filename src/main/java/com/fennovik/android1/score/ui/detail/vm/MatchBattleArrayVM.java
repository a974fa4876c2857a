/*
 * A view model for a match's lineup screen that fetches football and basketball lineups, player,
 * coach and referee details, and basketball player statistics through one MatchHttpApi instance,
 * then publishes each result into its own LiveDataWrap. Each load method issues one request whose
 * ScopeCallback is built with this view model and calls setSuccess or setError on the matching
 * holder, so observers of a holder see only the outcome of that method's requests. The load
 * methods share no state besides the API object and may be called in any order.
 */
package com.fennovik.android1.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.api.data.BasketballPlayerStatBean;
import com.fennovik.android1.baselib.api.data.BasketballStatDetail;
import com.fennovik.android1.baselib.api.data.MatchBasketBallLineup;
import com.fennovik.android1.baselib.api.data.MatchLineup;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.data.bean.BasketballPlayerInfoDetail;
import com.fennovik.android1.common.data.bean.FootballCoachInfo;
import com.fennovik.android1.common.data.bean.FootballJudgeInfo;
import com.fennovik.android1.common.data.bean.FootballPlayerInfo;
import com.fennovik.android1.common.data.bean.FootballPlayerInfoDetail;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.score.R;

import java.util.Map;

import org.json.JSONObject;

public class MatchBattleArrayVM extends BaseViewModel {

    /**
     * One API instance serves every request issued by this view model.
     */
    MatchHttpApi httpApi = new MatchHttpApi();
    /**
     * Football and basketball lineups are kept apart because their response types differ;
     * observers reach both through the getters below.
     */
    private LiveDataWrap<MatchLineup> lineup = new LiveDataWrap<>();
    private LiveDataWrap<MatchBasketBallLineup> basketballLineup = new LiveDataWrap<>();

    //足球球员信息
    public LiveDataWrap<FootballPlayerInfo> footballPlayerInfo = new LiveDataWrap<>();

    //足球球员详情
    public LiveDataWrap<FootballPlayerInfoDetail> footballPlayerDetail = new LiveDataWrap<>();

    //篮球球员详情
    public LiveDataWrap<BasketballPlayerInfoDetail> basketballPlayerDetail = new LiveDataWrap<>();

    //足球教练员
    public LiveDataWrap<FootballCoachInfo> footballCoachInfo = new LiveDataWrap<>();

    //足球裁判
    public LiveDataWrap<FootballJudgeInfo> footballJudgeInfo = new LiveDataWrap<>();

    //球员统计数据
    private LiveDataWrap<BasketballPlayerStatBean> basketballPlayerStat = new LiveDataWrap<>();

    //指标统计
    private LiveDataWrap<Map<String, BasketballStatDetail>> basketballStatDetails = new LiveDataWrap<>();

    public MatchBattleArrayVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Arguments are passed as matchId, teamId, playerId, seasonId, which differs from
     * loadFootballPlayerDetail, where seasonId comes second.
     */
    public void loadBasketballPlayerDetail(int matchId,int teamId,int playerId,int seasonId) {
        httpApi.getPlayerDetail(matchId, teamId, playerId, seasonId, new ScopeCallback<BasketballPlayerInfoDetail>(this) {
            @Override
            public void onSuccess(BasketballPlayerInfoDetail basketballPlayerInfoDetail) {
                basketballPlayerDetail.setSuccess(basketballPlayerInfoDetail);
            }

            @Override
            public void onFailed(int code, String msg) {
                basketballPlayerDetail.setError(code,msg);
            }
        });
    }

    /**
     * The caller's values are merged into the server's coach object before it is posted, so
     * observers receive only the merged result.
     */
    public void loadFootballCoachInfo(int matchId,int teamId,int coachId,String teamLogo,String defaultAvatar,String coachName) {
        httpApi.getFootballCoachInfo(matchId, teamId, coachId, new ScopeCallback<FootballCoachInfo>(this) {
            @Override
            public void onSuccess(FootballCoachInfo footballCoachInfo) {

                //直接把队标放到教练信息里面
                footballCoachInfo.setTeamLogo(teamLogo);
                // An empty or null defaultAvatar keeps the server's picture URL; a non-empty one
                // replaces it. For example, passing "" leaves picUrl as returned by the server.
                if (!TextUtils.isEmpty(defaultAvatar)) {
                    footballCoachInfo.setPicUrl(defaultAvatar);
                }

                //传入的姓名优先
                if (!TextUtils.isEmpty(coachName)) {
                    footballCoachInfo.setName(coachName);
                }

                // The callback parameter shadows the field of the same name, so the field has to
                // be reached through the outer instance here.
                MatchBattleArrayVM.this.footballCoachInfo.setSuccess(footballCoachInfo);
            }

            @Override
            public void onFailed(int code, String msg) {
                // No parameter shadows the field in onFailed, so this unqualified name refers to
                // the view model's holder.
                footballCoachInfo.setError(code,msg);
            }
        });
    }

    /**
     * Arguments are passed as matchId, seasonId, teamId, playerId, unlike the basketball detail
     * call.
     */
    public void loadFootballPlayerDetail(int matchId,int seasonId,int teamId,int playerId) {
        httpApi.getPlayerDetail2(matchId, seasonId, teamId, playerId, new ScopeCallback<FootballPlayerInfoDetail>(this) {
            @Override
            public void onSuccess(FootballPlayerInfoDetail footballPlayerInfoDetail) {
                footballPlayerDetail.setSuccess(footballPlayerInfoDetail);
            }

            @Override
            public void onFailed(int code, String msg) {
                footballPlayerDetail.setError(code,msg);
            }
        });
    }

    public void loadFootballJudgeInfo(int matchId,int teamId,int playerId,String judgeName) {
        httpApi.getJudgeInfo(matchId, teamId, playerId, new ScopeCallback<FootballJudgeInfo>(this) {
            @Override
            public void onSuccess(FootballJudgeInfo footballJudgeInfo) {
                // Here the server name has priority, which is the reverse of the coach case. The
                // passed judgeName is used only when the server returns an empty or null name.
                if (TextUtils.isEmpty(footballJudgeInfo.getName())) {
                    footballJudgeInfo.setName(judgeName);
                }
                MatchBattleArrayVM.this.footballJudgeInfo.setSuccess(footballJudgeInfo);
            }

            @Override
            public void onFailed(int code, String msg) {
                footballJudgeInfo.setError(code,msg);
            }
        });
    }

    public void loadFootballPlayerInfo(int matchId, int seasonId, int teamId, int playerId) {
        httpApi.queryFootballPlayerInfo(matchId, seasonId, teamId, playerId, new ScopeCallback<FootballPlayerInfo>(this) {
            @Override
            public void onSuccess(FootballPlayerInfo footballPlayerInfo) {
                // Qualified because the callback parameter shadows the field.
                MatchBattleArrayVM.this.footballPlayerInfo.setSuccess(footballPlayerInfo);
            }

            @Override
            public void onFailed(int code, String msg) {
                footballPlayerInfo.setError(code,msg);
            }
        });
    }

    public LiveDataWrap<MatchBasketBallLineup> getBasketballLineup() {
        return basketballLineup;
    }

    public LiveDataWrap<MatchLineup> getLineup() {
        return lineup;
    }

    public LiveDataWrap<BasketballPlayerStatBean> getBasketballPlayerStat() {
        return basketballPlayerStat;
    }

    public LiveDataWrap<Map<String, BasketballStatDetail>> getBasketballStatDetails() {
        return basketballStatDetails;
    }

    /**
     * Team-level basketball player statistics for one match are loaded here; the per-indicator
     * breakdown comes from loadBasketballStatDetails.
     */
    public void loadBasketballPlayerStat(int matchId) {
        httpApi.getBasketballPlayerStat(matchId, new ScopeCallback<BasketballPlayerStatBean>(this) {
            @Override
            public void onSuccess(BasketballPlayerStatBean basketballPlayerStatBean) {
                basketballPlayerStat.setSuccess(basketballPlayerStatBean);
            }

            @Override
            public void onFailed(int code, String msg) {
                basketballPlayerStat.setError(code,msg);
            }
        });
    }

    /**
     * The API returns the raw JSON body as a string, so the status envelope and the payload are
     * parsed here rather than by the callback type.
     */
    public void loadBasketballStatDetails(int matchId, String statIds, boolean isFull) {
        httpApi.getPlayerStatDetail(matchId, statIds, isFull, new ScopeCallback<String>(this) {
            @Override
            public void onFailed(int code, String msg) {
                basketballStatDetails.setError(code,msg);
            }

            @Override
            public void onSuccess(String statJsonStr) {
                try {
                    // An empty or null body posts error code -1 with the x_f string resource.
                    if (!TextUtils.isEmpty(statJsonStr)) {
                        JSONObject jsonObject = new JSONObject(statJsonStr);

                        // The status lives inside the body. A missing or non-numeric "code" reads
                        // as 0, which goes to the error branch.
                        if (200 == jsonObject.optInt("code")) {
                            String data = jsonObject.optString("data");
                            if (data != null) {
                                Gson gson = new Gson();
                                // The "data" object is read as a map keyed by indicator id, with
                                // each value deserialized into a BasketballStatDetail by Gson.
                                Map<String, BasketballStatDetail> map = gson.fromJson(data, new TypeToken<Map<String, BasketballStatDetail>>() {
                                }.getType());
                                basketballStatDetails.setSuccess(map);
                            } else {
                                basketballStatDetails.setSuccess(null);
                            }
                        } else {
                            // The server's own code and msg are forwarded unchanged. For example,
                            // a body of {"code":500,"msg":"busy"} posts error(500, "busy").
                            basketballStatDetails.setError(jsonObject.optInt("code"), jsonObject.optString("msg"));
                        }
                    } else {
                        basketballStatDetails.setError(-1, AppUtils.getString(R.string.x_f));
                    }
                } catch (Exception e) {
                    // Any exception thrown while parsing, whether malformed JSON or a Gson
                    // mismatch, is caught. It posts error code -1 with the x_n string resource, so
                    // observers always receive exactly one outcome.
                    basketballStatDetails.setError(-1, AppUtils.getString(R.string.x_n));
                }
            }
        });
    }

    /**
     * Basketball lineups go to a separate holder from football lineups, so both sports can be
     * observed independently.
     */
    public void loadBasketballLineup(int matchId) {
        httpApi.getLineup(matchId, new ScopeCallback<MatchBasketBallLineup>(this) {
            @Override
            public void onSuccess(MatchBasketBallLineup matchBasketBallLineup) {
                basketballLineup.setSuccess(matchBasketBallLineup);
            }

            @Override
            public void onFailed(int code, String msg) {
                basketballLineup.setError(code,msg);
            }
        });
    }

    /**
     * Football lineups load into the lineup holder, which observers reach through getLineup.
     */
    public void loadLineup(int matchId) {
        httpApi.getMatchLineup(matchId, new ScopeCallback<MatchLineup>(this) {
            @Override
            public void onSuccess(MatchLineup matchLineup) {
                lineup.setSuccess(matchLineup);
            }

            @Override
            public void onFailed(int code, String msg) {
                lineup.setError(code,msg);
            }
        });
    }
}
