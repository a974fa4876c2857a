/*
 * Backs a material detail screen. It issues separate requests and publishes each outcome as a
 * LiveDataResult on its own MutableLiveData: the detail itself, the purchase result, the buyer
 * list, other schemes by the same author and a short hot expert ranking. getMaterialDetail and
 * getPayList read the id from params, so setParams must run first whenever the default params
 * object will not do. Follow and like calls bypass LiveData and report straight to the caller's
 * callback. Every request is registered through onScopeStart.
 */
package com.fennovik.android1.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.fennovik.android1.common.base.BaseViewModel;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.information.data.MaterialDetailParams;
import com.app.android1.information.http.InforMationHttpApi;
import com.fennovik.android1.material.model.api.MaterialApi;
import com.fennovik.android1.material.model.entity.MaterialAuthorSchemeList;
import com.fennovik.android1.material.model.entity.MaterialBuy;
import com.fennovik.android1.material.model.entity.MaterialBuyList;
import com.fennovik.android1.material.model.entity.MaterialData;
import com.fennovik.android1.material.model.entity.MaterialDetail;
import com.fennovik.android1.material.model.entity.ProphecyListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailMaterialVM extends BaseViewModel {
    public MutableLiveData<LiveDataResult<MaterialDetail>> buyData = new MutableLiveData<>();
    public MutableLiveData<LiveDataResult<List<MaterialBuy>>> buyListData = new MutableLiveData<>();
    /**
     * Set to true after the buyer list request succeeds, even with a null body, and back to false
     * when it fails, so it tells whether the most recent buyer list load succeeded.
     */
    public boolean buyListReq = false;
    public MutableLiveData<LiveDataResult<List<ProphecyListBean.RankingBean>>> hotExpertData = new MutableLiveData<>();
    private final InforMationHttpApi infoApi = new InforMationHttpApi();
    public MutableLiveData<LiveDataResult<MaterialDetail>> materialData = new MutableLiveData<>();
    private final MaterialApi httpApi = new MaterialApi();
    public MutableLiveData<LiveDataResult<List<MaterialData>>> otherSchemeData = new MutableLiveData<>();
    /**
     * Starts as a fresh MaterialDetailParams and is replaced wholesale by setParams; detail and
     * buyer list requests take their id from here.
     */
    private MaterialDetailParams params = new MaterialDetailParams();

    public void getHotExpert() {
        // Fixed query: the first page of five weekly DEFAULT rankings, with labelType 1 and an
        // empty rankTypeEnum.
        Map<String, String> query = new HashMap<>();
        query.put("dateRange", "WEEK");
        query.put("pageNum", "1");
        query.put("pageSize", "5");
        query.put("playType", "DEFAULT");
        query.put("rankTypeEnum", "");
        query.put("labelType", "1");
        onScopeStart(this.httpApi.getRanks(query, new ApiCallback<List<ProphecyListBean.RankingBean>>() {
            public void onFailed(int code, String message) {
                LiveDataResult<List<ProphecyListBean.RankingBean>> res = new LiveDataResult<>();
                // An empty failure message is swapped for a generic network text, so the observer
                // always has something to show.
                res.setError(code, TextUtils.isEmpty(message) ? "网络异常" : message);
                DetailMaterialVM.this.hotExpertData.setValue(res);
            }

            public void onSuccess(List<ProphecyListBean.RankingBean> data) {
                LiveDataResult<List<ProphecyListBean.RankingBean>> res = new LiveDataResult<>();
                // A null or empty ranking is published as an error with code Integer.MIN_VALUE, so
                // observers see "no data" as a failure rather than as an empty success.
                if (data == null || data.isEmpty()) {
                    res.setError(Integer.MIN_VALUE, "暂无数据");
                } else {
                    res.setData(data);
                }
                DetailMaterialVM.this.hotExpertData.setValue(res);
            }
        }));
    }

    public DetailMaterialVM(@NonNull Application application) {
        super(application);
    }

    public void setParams(MaterialDetailParams params) {
        this.params = params;
    }

    public MaterialDetailParams getParams() {
        return this.params;
    }

    public void getOtherScheme(String authorId, String matchId) {
        Map<String, String> query = new HashMap<>();
        query.put("pageNum", "1");
        // Requests page 1 with pageSize 1.
        query.put("pageSize", "1");
        onScopeStart(this.httpApi.getMaterialAuthorSchemeList(authorId, matchId, query, new ApiCallback<MaterialAuthorSchemeList>() {
            public void onFailed(int code, String message) {
                LiveDataResult<List<MaterialData>> res = new LiveDataResult<>();
                res.setError(code, message);
                DetailMaterialVM.this.otherSchemeData.setValue(res);
            }

            public void onSuccess(MaterialAuthorSchemeList list) {
                // A null body is published as an empty list rather than as an error. A non-null
                // body passes its list field through unchanged, and that field may itself be null.
                if (list != null) {
                    List<MaterialData> data = list.list;
                    LiveDataResult<List<MaterialData>> res = new LiveDataResult<>();
                    res.setData(data);
                    DetailMaterialVM.this.otherSchemeData.setValue(res);
                    return;
                }
                LiveDataResult<List<MaterialData>> res2 = new LiveDataResult<>();
                res2.setData(new ArrayList<>());
                DetailMaterialVM.this.otherSchemeData.setValue(res2);
            }
        }));
    }

    public void getMaterialDetail() {
        onScopeStart(this.httpApi.getMaterialDetail(this.params.getId(), new ApiCallback<MaterialDetail>() {
            public void onFailed(int code, String message) {
                LiveDataResult<MaterialDetail> res = new LiveDataResult<>();
                // Failures pass the code and message through as given, with no fallback text.
                res.setError(code, message);
                DetailMaterialVM.this.materialData.setValue(res);
            }

            public void onSuccess(MaterialDetail response) {
                LiveDataResult<MaterialDetail> res = new LiveDataResult<>();
                res.setData(response);
                DetailMaterialVM.this.materialData.setValue(res);
            }
        }));
    }

    public void getPayList() {
        Map<String, String> query = new HashMap<>();
        query.put("pageNum", "1");
        // Fetches only the first 20 buyers; this method never requests further pages.
        query.put("pageSize", "20");
        onScopeStart(this.httpApi.getMaterialBuyList(this.params.getId(), query, new ApiCallback<MaterialBuyList>() {
            public void onFailed(int code, String message) {
                LiveDataResult<List<MaterialBuy>> res = new LiveDataResult<>();
                res.setError(code, message);
                DetailMaterialVM.this.buyListData.setValue(res);
                DetailMaterialVM.this.buyListReq = false;
            }

            public void onSuccess(MaterialBuyList list) {
                if (list != null) {
                    List<MaterialBuy> data = list.list;
                    LiveDataResult<List<MaterialBuy>> res = new LiveDataResult<>();
                    res.setData(data);
                    DetailMaterialVM.this.buyListData.setValue(res);
                } else {
                    LiveDataResult<List<MaterialBuy>> res2 = new LiveDataResult<>();
                    res2.setData(new ArrayList<>());
                    DetailMaterialVM.this.buyListData.setValue(res2);
                }
                DetailMaterialVM.this.buyListReq = true;
            }
        }));
    }

    public void buy(String bettingTeam) {
        onScopeStart(this.httpApi.postMaterialBuy(bettingTeam, new ApiCallback<MaterialDetail>() {
            public void onFailed(int code, String message) {
                LiveDataResult<MaterialDetail> res = new LiveDataResult<>();
                // Same fallback as the ranking request, but with a different default text for an
                // empty message.
                res.setError(code, TextUtils.isEmpty(message) ? "网络出了小差，连接失败~" : message);
                DetailMaterialVM.this.buyData.setValue(res);
            }

            public void onSuccess(MaterialDetail response) {
                LiveDataResult<MaterialDetail> res = new LiveDataResult<>();
                res.setData(response);
                DetailMaterialVM.this.buyData.setValue(res);
            }
        }));
    }

    public void attentionAction(int toUid, boolean isAttention, ApiCallback callback) {
        // isAttention is the current state: true cancels the follow and false creates it. The
        // result goes only to the given callback.
        if (isAttention) {
            onScopeStart(this.infoApi.cancelPostAttention(toUid, callback));
        } else {
            onScopeStart(this.infoApi.postAttention(toUid, callback));
        }
    }

    /**
     * Like results are not published on LiveData; the caller's callback receives them directly.
     */
    public void like(String bettingTeam, ApiCallback<String> callback) {
        onScopeStart(this.httpApi.postMaterialLike(bettingTeam, callback));
    }
}
