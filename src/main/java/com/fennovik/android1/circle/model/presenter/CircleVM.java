/*
 * Supplies the community post list base with one circle's posts. load builds the request from the
 * base parameters from getParams plus the circle filter kept in loadParas. It passes isFromCache
 * and the base's scope callback to getCommunityCircleList.
 */
package com.fennovik.android1.circle.model.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.circle.model.api.CircleApi;
import com.fennovik.android1.circle.model.entity.CircleSortBean;
import com.fennovik.android1.information.ui.community.presenter.CommunityBaseVM;

import java.util.HashMap;
import java.util.Map;

public class CircleVM extends CommunityBaseVM {

    private CircleApi circleApi;
    private Map<String, String> loadParas = new HashMap<>();
    private boolean isFromCache = false;

    public CircleVM(@NonNull Application application) {
        super(application);
        circleApi = new CircleApi();
    }

    @Override
    protected void load() {
        Map<String, String> params = getParams();
        // Merged after the base parameters, so a key present in both takes the circle filter's
        // value.
        params.putAll(loadParas);
        circleApi.getCommunityCircleList(isFromCache,params, getScopeCallback());
    }

    public void setFromCache(boolean fromCache) {
        isFromCache = fromCache;
    }


    /**
     * Each call overwrites the same three keys. The id is sent as decimal text, for example 42
     * becomes "42".
     */
    public void setLoadParams(CircleSortBean circleSortBean) {
        loadParas.put("recommendStatus", circleSortBean.getRecommendStatus());
        loadParas.put("circleId", String.valueOf(circleSortBean.getCircleId()));
        loadParas.put("sort", circleSortBean.getSort());
    }
}
