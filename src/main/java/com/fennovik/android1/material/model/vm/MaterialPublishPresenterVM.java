/*
 * Fetches match and odds details for a list of match ids by sending one request per id. Usable
 * responses are collected into matchInfoList, and the whole list is posted once every request has
 * returned. getMatchInfo posts to matchInfoData and getMatchInfoChange posts to
 * matchInfoChangeData. matchSize counts the requests still pending, and the identity of
 * matchInfoList marks the current batch, so a newer call makes the callbacks of older batches do
 * nothing. Separate methods load the publish rules and submit a publish body, and each posts its
 * own result.
 */
package com.fennovik.android1.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.material.model.api.MaterialApi;
import com.fennovik.android1.material.model.entity.MatchInfoBean;
import com.fennovik.android1.material.model.entity.MaterialPublishMatchViewModel;
import com.fennovik.android1.material.model.entity.MaterialPublishReqBody;
import com.fennovik.android1.material.model.entity.MaterialPublishRule;
import com.fennovik.android1.material.model.entity.OddInfoBean;

import java.util.ArrayList;
import java.util.List;

public class MaterialPublishPresenterVM extends BaseViewModel {

    private final MaterialApi httpApi = new MaterialApi();

    /**
     * 赛事信息 + 盘口信息
     */
    public MutableLiveData<LiveDataResult<List<MaterialPublishMatchViewModel>>> matchInfoData = new MutableLiveData<>();
    /**
     * List for the current batch. Each fetch call replaces it with a fresh list, and callbacks
     * compare it by reference to detect that they are stale.
     */
    private List<MaterialPublishMatchViewModel> matchInfoList = new ArrayList<>();

    /**
     * 赛事信息 + 盘口信息 用于刷新数据
     */
    public MutableLiveData<LiveDataResult<List<MaterialPublishMatchViewModel>>> matchInfoChangeData = new MutableLiveData<>();

    /**
     * 预言结果
     */
    public MutableLiveData<LiveDataResult<String>> publishResponse = new MutableLiveData<>();

    /**
     * 预言规则
     */
    public MutableLiveData<LiveDataResult<MaterialPublishRule>> publishRuleResponse = new MutableLiveData<>();

    /**
     * Number of requests still outstanding in the current batch. getMatchInfo and
     * getMatchInfoChange share this counter.
     */
    private int matchSize = 0;

    public MaterialPublishPresenterVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Each finished request decrements the counter. The one that brings it to 0 posts the
     * collected list. For three ids where one fails, two responses are added and the last callback
     * posts a list of two.
     */
    private void onMatchInfoReqBack() {
        matchSize--;
        if (matchSize == 0) {
            LiveDataResult<List<MaterialPublishMatchViewModel>> result = new LiveDataResult<>();
            result.setData(matchInfoList);
            matchInfoData.setValue(result);
        }
    }

    private void onMatchInfoChangeReqBack() {
        matchSize--;
        if (matchSize == 0) {
            LiveDataResult<List<MaterialPublishMatchViewModel>> result = new LiveDataResult<>();
            result.setData(matchInfoList);
            matchInfoChangeData.setValue(result);
        }
    }

    /**
     * 获取信息
     */
    public void getMatchInfo(List<String> list) {
        // For a null or empty list, matchInfoList is still replaced, but nothing is posted and
        // matchSize is left unchanged.
        final List<MaterialPublishMatchViewModel> reqList = new ArrayList<>();
        matchInfoList = reqList;
        if (list != null && !list.isEmpty()) {
            // Resetting the counter is only correct because callbacks from an earlier batch fail
            // the reference check and never decrement it.
            matchSize = list.size();
            for (int i = 0; i < matchSize; i++) {
                String matchId = list.get(i);
                onScopeStart(httpApi.getMaterialPublishMatchInfo(matchId, new ApiCallback<MaterialPublishMatchViewModel>() {
                    @Override
                    public void onFailed(int errCode, String msg) {
                        // Ignores callbacks from a batch that a later call has replaced.
                        if (matchInfoList != reqList) {
                            return;
                        }
                        onMatchInfoReqBack();
                    }

                    @Override
                    public void onSuccess(MaterialPublishMatchViewModel t) {
                        if (matchInfoList != reqList) {
                            return;
                        }
                        if (t != null) {
                            MatchInfoBean matchInfoBean = t.getMatch();
                            List<OddInfoBean> oddsList = t.getOds();
                            // A response missing the match or the odds is dropped through
                            // onFailed, so it is counted once and not added.
                            if (matchInfoBean == null || oddsList == null || oddsList.size() == 0) {
                                onFailed(0, "暂无数据");
                                // onFailed已计数本次请求
                                return;
                            } else {
                                matchInfoList.add(t);
                            }
                        } else {
                            onFailed(0, "暂无数据");
                            return;
                        }
                        // Reached only after t has been added, so each request decrements exactly
                        // once.
                        onMatchInfoReqBack();
                    }
                }));
            }
        }
    }

    /**
     * 获取信息 用于更新
     */
    public void getMatchInfoChange(List<String> list) {
        // Same batching as getMatchInfo. The only difference is that completion posts to
        // matchInfoChangeData, so a refresh can be handled apart from the first load.
        final List<MaterialPublishMatchViewModel> reqList = new ArrayList<>();
        matchInfoList = reqList;
        if (list != null && !list.isEmpty()) {
            matchSize = list.size();
            for (int i = 0; i < matchSize; i++) {
                String matchId = list.get(i);
                onScopeStart(httpApi.getMaterialPublishMatchInfo(matchId, new ApiCallback<MaterialPublishMatchViewModel>() {
                    @Override
                    public void onFailed(int errCode, String msg) {
                        if (matchInfoList != reqList) {
                            return;
                        }
                        onMatchInfoChangeReqBack();
                    }

                    @Override
                    public void onSuccess(MaterialPublishMatchViewModel t) {
                        if (matchInfoList != reqList) {
                            return;
                        }
                        if (t != null) {
                            MatchInfoBean matchInfoBean = t.getMatch();
                            List<OddInfoBean> oddsList = t.getOds();
                            if (matchInfoBean == null || oddsList == null || oddsList.size() == 0) {
                                onFailed(0, "暂无数据");
                                // onFailed已计数本次请求
                                return;
                            } else {
                                matchInfoList.add(t);
                            }
                        } else {
                            onFailed(0, "暂无数据");
                            return;
                        }
                        onMatchInfoChangeReqBack();
                    }
                }));
            }
        }
    }

    // 获取规则
    public void getPublishRule() {
        // Posts errCode and msg unchanged on failure. On success the rule is posted as data even
        // if it is null.
        onScopeStart(httpApi.getMaterialPublishRule(new ApiCallback<MaterialPublishRule>() {
            @Override
            public void onFailed(int errCode, String msg) {
                LiveDataResult<MaterialPublishRule> result = new LiveDataResult<>();
                result.setError(errCode, msg);
                publishRuleResponse.setValue(result);
            }

            @Override
            public void onSuccess(MaterialPublishRule t) {
                LiveDataResult<MaterialPublishRule> result = new LiveDataResult<>();
                result.setData(t);
                publishRuleResponse.setValue(result);
            }
        }));
    }

    // 提交预言
    public void postPublish(MaterialPublishReqBody body) {
        // Submits the publish body and posts the server's string response, or its error code and
        // message, to publishResponse.
        onScopeStart(httpApi.postMaterialPublish(body, new ApiCallback<String>() {
            @Override
            public void onFailed(int errCode, String msg) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setError(errCode, msg);
                publishResponse.setValue(result);
            }

            @Override
            public void onSuccess(String t) {
                LiveDataResult<String> result = new LiveDataResult<>();
                result.setData(t);
                publishResponse.setValue(result);
            }
        }));
    }
}
