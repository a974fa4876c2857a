/*
 * A paged loader for consumed material: each load takes the base paging parameters from
 * LoadMoreVM, adds isAll=1 and hands the request to the shared scope callback, so results flow
 * through LoadMoreVM's list handling.
 */
package com.fennovik.android1.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.material.model.api.MaterialApi;
import com.fennovik.android1.material.model.entity.MaterialData;

import java.util.Map;

public class ConsumeMaterialVM extends LoadMoreVM<MaterialData> {
    protected MaterialApi httpApi = new MaterialApi();
    private String userId;

    public ConsumeMaterialVM(@NonNull Application application) {
        super(application);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        params.put("isAll", "1");
        onScopeStart(this.httpApi.getConsumeMaterial(params, getScopeCallback()));
    }
}
