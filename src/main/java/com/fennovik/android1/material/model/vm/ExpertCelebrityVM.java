/*
 * A paged ranking list loader whose filter values live in a private map. setParams writes four
 * keys, and each load copies them over the base paging parameters before requesting the prophecy
 * index page through RxHttp. The request runs on a background scheduler and delivers on the main
 * thread, where success and failure both end at LoadMoreVM's scope callback. Follow toggling and
 * the ranking rule request are independent of the list.
 */
package com.fennovik.android1.material.model.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import capture.utils.SchedulersUtils;

import com.fennovik.android1.base.user.bean.AttentionResult;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.app.android1.information.http.InforMationHttpApi;
import com.fennovik.android1.material.model.api.MaterialApi;
import com.fennovik.android1.material.model.entity.MaterialRankRule;
import com.fennovik.android1.material.model.entity.ProphecyListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rxhttp.RxHttp;

public class ExpertCelebrityVM extends LoadMoreVM<ProphecyListBean.RankingBean> {
    private InforMationHttpApi inforMationHttpApi;
    private Map<String, String> map;
    private MaterialApi materialApi;
    public MutableLiveData<LiveDataResult<MaterialRankRule>> rankRuleData;

    public ExpertCelebrityVM(@NonNull Application application) {
        super(application);
        this.inforMationHttpApi = new InforMationHttpApi();
        this.materialApi = new MaterialApi();
        this.rankRuleData = new MutableLiveData<>();
        this.map = new HashMap<>();
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        // putAll overwrites, so a key set by setParams replaces the same key from getParams. The
        // map keeps its values until setParams runs again.
        params.putAll(this.map);
        ApiCallback callback = getScopeCallback();
        onScopeStart(this.inforMationHttpApi.getApi(RxHttp.u(MaterialApi.URL_PROPHECY_INDEX_PAGE_NEW)).c(params).q(ProphecyListBean.class).subscribeOn(SchedulersUtils.backgroundScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> callback.onSuccess(bean), info -> reportLoadError(this, new ErrorInfo(info))));
    }

    /**
     * Passes the error's code and message to the same scope callback that success uses, so the
     * list has a single failure path.
     */
    public static void reportLoadError(ExpertCelebrityVM vm, ErrorInfo e) {
        vm.getScopeCallback().onFailed(e.getErrorCode(), e.getErrorMsg());
    }

    public void setParams(String rankType, String dateType) {
        this.map.put("rankTypeEnum", rankType);
        this.map.put("dateRange", dateType);
        this.map.put("playType", "DEFAULT");
        // labelType is "1" only when rankType is empty or null. For example, setParams("", "WEEK")
        // sends labelType=1, while any non-empty rank type sends an empty labelType.
        this.map.put("labelType", TextUtils.isEmpty(rankType) ? "1" : "");
    }

    public void attentionAction(int id, boolean isAtteng, ApiCallback<AttentionResult> callback) {
        // isAtteng true means the user is already followed, so this cancels the follow; false
        // creates it.
        if (isAtteng) {
            onScopeStart(this.inforMationHttpApi.cancelPostAttention(id, callback));
        } else {
            onScopeStart(this.inforMationHttpApi.postAttention(id, callback));
        }
    }

    public void getRankRule(String rankType) {
        onScopeStart(this.materialApi.getMaterialRankRule(rankType, new ApiCallback<MaterialRankRule>() {
            public void onFailed(int code, String message) {
                LiveDataResult<MaterialRankRule> res = new LiveDataResult<>();
                res.setError(code, message);
                ExpertCelebrityVM.this.rankRuleData.setValue(res);
            }

            public void onSuccess(MaterialRankRule data) {
                LiveDataResult<MaterialRankRule> res = new LiveDataResult<>();
                res.setData(data);
                ExpertCelebrityVM.this.rankRuleData.setValue(res);
            }
        }));
    }
}
