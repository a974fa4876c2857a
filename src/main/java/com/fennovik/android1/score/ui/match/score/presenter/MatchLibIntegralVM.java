/*
 * Loads league-table, promotion and season-stage data for football and basketball through
 * MatchHttpApi and publishes each result on its own observable field. Each load method sends one
 * request with a ScopeCallback bound to this view model, and that callback's onSuccess or onFailed
 * posts to the matching field. Callers observe a field and then trigger the load that fills it.
 * Most fields carry a LiveDataResult holding either data or an error code and message.
 * basketballExtendLiveData holds the raw bean, and the two LiveDataWrap fields are filled through
 * setSuccess and setError.
 */
package com.fennovik.android1.score.ui.match.score.presenter;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.baselib.api.MatchHttpApi;
import com.fennovik.android1.baselib.api.data.BasketBallExendBean;
import com.fennovik.android1.baselib.api.data.BasketBallRankBean;
import com.fennovik.android1.baselib.api.data.BasketballPromotionChart;
import com.fennovik.android1.baselib.api.data.FootBallRankBean;
import com.fennovik.android1.baselib.api.data.FootballPromotionChart;
import com.fennovik.android1.baselib.api.data.IntegralAppendInfo;
import com.fennovik.android1.baselib.api.data.IntegralBasketballUseData;
import com.fennovik.android1.baselib.api.data.IntegralTabBean;
import com.fennovik.android1.baselib.api.data.IntegralUseData;
import com.fennovik.android1.baselib.api.data.Promotion;
import com.fennovik.android1.baselib.api.data.ScoreBasketballData;
import com.fennovik.android1.baselib.api.data.ScoreData;
import com.fennovik.android1.baselib.api.data.SeasonStageGroup;
import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.livedata.LiveDataWrap;

import java.util.ArrayList;
import java.util.List;

public class MatchLibIntegralVM extends BaseViewModel {
    /**
     * A single MatchHttpApi instance serves every load method in this class.
     */
    private MatchHttpApi httpApi = new MatchHttpApi();

    /**
     * For basketballRankLiveData, footballRankLiveData, scoreLiveData and integralTabLiveData, a
     * success without usable data posts null itself rather than a LiveDataResult. Observers of
     * those four must treat null as the empty case.
     */
    public MutableLiveData<LiveDataResult<IntegralUseData>> integralUseLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<IntegralTabBean>>> integralTabLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<ScoreData>>> scoreLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<FootBallRankBean>> footballRankLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<BasketBallRankBean>> basketballRankLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<IntegralAppendInfo>> integralAppendLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<FootballPromotionChart>>> footballPromotionLiveData = new MutableLiveData<>();
    /**
     * Holds the bean itself rather than a LiveDataResult, and its load posts nothing on failure.
     */
    public MutableLiveData<BasketBallExendBean> basketballExtendLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<IntegralBasketballUseData>> basketballIntegralLiveData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<Promotion>>> promotionLiveData = new MutableLiveData<>();

    /**
     * These LiveDataWrap fields are filled through setSuccess and setError. Their loads hand the
     * request call's return value to onScopeStart.
     */
    public LiveDataWrap<List<SeasonStageGroup>> seasonStageLiveData = new LiveDataWrap<>();
    public LiveDataWrap<List<BasketballPromotionChart>> basketballPromotionLiveData = new LiveDataWrap<>();

    public MatchLibIntegralVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Posts whatever bean arrives, including null. Because onFailed is empty, a failure leaves
     * basketballExtendLiveData at its previous value.
     */
    public void loadBasketballExtend(String seasonId) {
        httpApi.getBasketballSeasonExtend(seasonId, new ScopeCallback<BasketBallExendBean>(this) {
            @Override
            public void onSuccess(BasketBallExendBean data) {
                basketballExtendLiveData.setValue(data);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * 篮球积分榜
     */
    public void loadBasketballRank(String roundId) {
        httpApi.getBasketballLeagueRank(roundId, new ScopeCallback<BasketBallRankBean>(this) {
            @Override
            public void onSuccess(BasketBallRankBean data) {
                // A null body posts null rather than a result with null data.
                if (data != null) {
                    LiveDataResult<BasketBallRankBean> rlt = new LiveDataResult<>();
                    rlt.setData(data);
                    basketballRankLiveData.setValue(rlt);
                } else {
                    basketballRankLiveData.setValue(null);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<BasketBallRankBean> rlt = new LiveDataResult<>();
                // An empty or null server message is replaced by a fixed fallback text, so the
                // error result always carries a message. Every onFailed here that builds a
                // LiveDataResult makes the same substitution.
                rlt.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                basketballRankLiveData.setValue(rlt);
            }
        });
    }

    public void loadBasketballPromotionChart(String roundId, String round) {
        // The value returned by getPromotionCharts is passed to onScopeStart. The loads that fill
        // MutableLiveData fields call httpApi either way, some with onScopeStart and some without.
        onScopeStart(httpApi.getPromotionCharts(roundId, round, new ScopeCallback<List<BasketballPromotionChart>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                // Unlike the LiveDataResult fields, msg is passed on unchanged here, so the error
                // text may be empty.
                basketballPromotionLiveData.setError(code, msg);
            }

            @Override
            public void onSuccess(List<BasketballPromotionChart> data) {
                basketballPromotionLiveData.setSuccess(data);
            }
        }));
    }

    public void loadSeasonStages(String seasonId) {
        onScopeStart(httpApi.getSeasonStageGroups(seasonId, new ScopeCallback<List<SeasonStageGroup>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                seasonStageLiveData.setError(code, msg);
            }

            @Override
            public void onSuccess(List<SeasonStageGroup> data) {
                seasonStageLiveData.setSuccess(data);
            }
        }));
    }


    /**
     * 篮球联赛赛制规则
     */
    public void loadBasketballPromotions(String seasonId, String titleId, int type) {
        // Uses the same getScoreBasketballData request as loadBasketballIntegral but keeps only
        // the promotion rules.
        onScopeStart(httpApi.getScoreBasketballData(seasonId, titleId, type, new ScopeCallback<List<ScoreBasketballData>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<Promotion>> rlt = new LiveDataResult<>();
                rlt.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                promotionLiveData.setValue(rlt);
            }

            @Override
            public void onSuccess(List<ScoreBasketballData> data) {
                LiveDataResult<List<Promotion>> rlt = new LiveDataResult<>();
                // Only the first entry's promotions are kept, so three ScoreBasketballData entries
                // still yield just entry 0's list. A null promotions list gives an empty list,
                // while a null or empty response gives null data, which lets observers tell the
                // two cases apart.
                if (data != null && data.size() > 0) {
                    List<Promotion> promotions = new ArrayList<>();
                    if (data.get(0).getPromotionsList() != null) {
                        promotions.addAll(data.get(0).getPromotionsList());
                    }
                    rlt.setData(promotions);
                } else {
                    rlt.setData(null);
                }
                promotionLiveData.setValue(rlt);
            }
        }));
    }

    /**
     * 篮球积分榜
     */
    public void loadBasketballIntegral(String scheduleId, String titleId, int type) {
        onScopeStart(httpApi.getScoreBasketballData(scheduleId, titleId, type, new ScopeCallback<List<ScoreBasketballData>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<IntegralBasketballUseData> rlt = new LiveDataResult<>();
                rlt.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                basketballIntegralLiveData.setValue(rlt);
            }

            @Override
            public void onSuccess(List<ScoreBasketballData> map) {
                LiveDataResult<IntegralBasketballUseData> rlt = new LiveDataResult<>();

                // The description is entry 0's promotions list taken without a null check.
                // replaceIntegralBean receives the whole response plus type to build the table
                // rows.
                if (map != null && map.size() > 0) {
                    IntegralBasketballUseData intergal = new IntegralBasketballUseData();
                    intergal.setDesc(map.get(0).getPromotionsList());
                    intergal.setIntegralList(intergal.replaceIntegralBean(map, type));
                    rlt.setData(intergal);
                } else {
                    rlt.setData(null);
                }
                basketballIntegralLiveData.setValue(rlt);
            }
        }));
    }

    /**
     * 足球积分榜
     */
    public void loadFootballRank(String scheduleId) {
        httpApi.getFootballRank(scheduleId, new ScopeCallback<FootBallRankBean>(this) {
            @Override
            public void onSuccess(FootBallRankBean footBallRankBean) {
                if (footBallRankBean != null) {
                    LiveDataResult<FootBallRankBean> rlt = new LiveDataResult<>();
                    rlt.setData(footBallRankBean);
                    footballRankLiveData.setValue(rlt);
                } else {
                    footballRankLiveData.setValue(null);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<FootBallRankBean> rlt = new LiveDataResult<>();
                rlt.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                footballRankLiveData.setValue(rlt);
            }
        });
    }

    public void loadIntegralAppendInfo(long matchId) {
        httpApi.getSeasonExtend(matchId, new ScopeCallback<IntegralAppendInfo>(this) {
            @Override
            public void onSuccess(IntegralAppendInfo integralAppendInfo) {
                LiveDataResult<IntegralAppendInfo> rlt = new LiveDataResult<>();
                // Both branches wrap the value as data, so a null body posts a result with null
                // data rather than null itself.
                if (integralAppendInfo != null) {
                    rlt.setData(integralAppendInfo);
                } else {
                    rlt.setData(null);
                }
                integralAppendLiveData.setValue(rlt);
            }

            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<IntegralAppendInfo> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                integralAppendLiveData.setValue(result);
            }
        });
    }

    public void loadScores(String scheduleId, long id, int type) {
        httpApi.getGroupScores(scheduleId, id, type, new ScopeCallback<List<ScoreData>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<ScoreData>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                scoreLiveData.setValue(result);
            }

            @Override
            public void onSuccess(List<ScoreData> data) {
                // An empty list is treated the same as null and posts null to scoreLiveData.
                if (data != null && data.size() > 0) {
                    LiveDataResult<List<ScoreData>> result = new LiveDataResult<>();
                    result.setData(data);
                    scoreLiveData.setValue(result);
                } else {
                    scoreLiveData.setValue(null);
                }
            }
        });
    }

    public void loadFootballPromotions(final String matchId, long id) {
        httpApi.getPromotionChart(matchId, id, new ScopeCallback<List<FootballPromotionChart>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<FootballPromotionChart>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                footballPromotionLiveData.setValue(result);
            }

            @Override
            public void onSuccess(List<FootballPromotionChart> footballPromotionChart) {
                LiveDataResult<List<FootballPromotionChart>> result = new LiveDataResult<>();
                // An empty list is kept as data here. Only a null body gives null data, and both
                // cases still arrive wrapped in a result.
                if (footballPromotionChart != null) {
                    result.setData(footballPromotionChart);
                } else {
                    result.setData(null);
                }
                footballPromotionLiveData.setValue(result);
            }
        });
    }

    public void loadIntegralTabs(final String matchId) {
        httpApi.getIntegralTabs(matchId, new ScopeCallback<List<IntegralTabBean>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<List<IntegralTabBean>> result = new LiveDataResult<>();
                result.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                integralTabLiveData.setValue(result);
            }

            @Override
            public void onSuccess(List<IntegralTabBean> data) {
                if (data != null && data.size() > 0) {
                    LiveDataResult<List<IntegralTabBean>> result = new LiveDataResult<>();
                    result.setData(data);
                    integralTabLiveData.setValue(result);
                } else {
                    integralTabLiveData.setValue(null);
                }
            }
        });
    }

    public void loadIntegralUse(String scheduleId, int round, int type) {
        httpApi.getSeasonScores(scheduleId, round, new ScopeCallback<List<ScoreData>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                LiveDataResult<IntegralUseData> rlt = new LiveDataResult<>();
                rlt.setError(code, TextUtils.isEmpty(msg) ? "网络异常,请稍后再试" : msg);
                integralUseLiveData.setValue(rlt);
            }

            @Override
            public void onSuccess(List<ScoreData> data) {
                LiveDataResult<IntegralUseData> rlt = new LiveDataResult<>();
                // round is used twice: once as the request's round and again, together with type,
                // in replaceIntegralBean. The description comes from entry 0's getPromotions.
                if (data != null && data.size() > 0) {
                    IntegralUseData integralUseData = new IntegralUseData();
                    integralUseData.setDesc(data.get(0).getPromotions());
                    integralUseData.setIntegralList(integralUseData.replaceIntegralBean(data, type, round));
                    rlt.setData(integralUseData);
                } else {
                    rlt.setData(null);
                }
                integralUseLiveData.setValue(rlt);
            }
        });
    }
}
