/*
 * A paged material list for one match that picks its endpoint from a lazily created
 * MaterialParams. Type 1 queries anchor material with matchId and anchorUserId; any other type
 * queries plain match material with matchId only. A separate odds request sets hasOds, tagged with
 * the match time, when the match has odds. setMaterialParams replaces the params but carries the
 * earlier anchor id forward when the new params have none.
 */
package com.fennovik.android1.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.information.data.MaterialParams;
import com.fennovik.android1.material.model.api.MaterialApi;
import com.fennovik.android1.material.model.entity.BeforePublishDetailBean;
import com.fennovik.android1.material.model.entity.MaterialData;
import com.fennovik.android1.material.model.entity.OddInfoBean;

import java.util.List;
import java.util.Map;

public class MatchMaterialVM extends LoadMoreVM<MaterialData> {
    private MaterialApi httpApi = new MaterialApi();
    public LiveDataWrap<Boolean> hasOds = new LiveDataWrap<>();
    private MaterialParams materialParams;

    public MatchMaterialVM(@NonNull Application application) {
        super(application);
    }

    public void getMatchOds(String matchId) {
        // Failures are ignored, and this method only ever posts true; when there are no odds,
        // hasOds keeps whatever it held before.
        onScopeStart(this.httpApi.beforePublishGetDetail(matchId, new ApiCallback<BeforePublishDetailBean>() {
            public void onFailed(int code, String message) {
            }

            public void onSuccess(BeforePublishDetailBean response) {
                if (response != null) {
                    List<OddInfoBean> odList = response.getOds();
                    if (odList != null && odList.size() > 0) {
                        // The tag is the match time, or an empty string when the response has no
                        // match object.
                        MatchMaterialVM.this.hasOds.setSuccessWithTag(true, response.getMatch() != null ? response.getMatch().getMatchTime() : "");
                    }
                }
            }
        }));
    }

    public MaterialParams getMaterialParams() {
        if (this.materialParams == null) {
            this.materialParams = new MaterialParams();
        }
        return this.materialParams;
    }

    public void setMaterialParams(MaterialParams materialParams) {
        // A null argument becomes a fresh params object, so the stored params are never null after
        // this call.
        if (materialParams == null) {
            materialParams = new MaterialParams();
        }
        // Keep the previous anchor when the new params carry none
        if (this.materialParams != null && StringUtils.isEmpty(materialParams.getAnchorUserId()) && !StringUtils.isEmpty(this.materialParams.getAnchorUserId())) {
            // Example: the old anchor is "42" and the new params have an empty anchor, so the new
            // params receive "42" before they replace the old ones.
            materialParams.setAnchorUserId(this.materialParams.getAnchorUserId());
        }
        this.materialParams = materialParams;
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        if (getMaterialParams().getType() == 1) {
            params.put("matchId", DefaultV.orDefault(getMaterialParams().getMatchId()));
            // anchorUserId is put as stored, without the DefaultV fallback that matchId gets.
            params.put("anchorUserId", getMaterialParams().getAnchorUserId());
            onScopeStart(this.httpApi.getAnchorMatchMaterial(params, getScopeCallback()));
            return;
        }
        params.put("matchId", DefaultV.orDefault(getMaterialParams().getMatchId()));
        onScopeStart(this.httpApi.getMatchMaterial(params, getScopeCallback()));
    }
}
