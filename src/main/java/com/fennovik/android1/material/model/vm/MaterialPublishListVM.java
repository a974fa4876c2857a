/*
 * Loads pages of prophecies published by one user through LoadMoreVM. load adds focusUserId,
 * playType and sportType, taken from fields set by the setters, to the base map from getParams.
 * Both int fields are sent as strings and default to "0" if never set.
 */
package com.fennovik.android1.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.material.model.api.MaterialApi;
import com.fennovik.android1.material.model.entity.MaterialData;

import java.util.Map;

// 已发布的预言列表
public class MaterialPublishListVM extends LoadMoreVM<MaterialData> {
    protected MaterialApi httpApi;
    private int sportType;

    private String userId; // 用于查询用户发布的预言列表

    private int playType;

    public MaterialPublishListVM(@NonNull Application application) {
        super(application);
        httpApi = new MaterialApi();
    }

    @Override
    protected void load() {
        Map<String, String> param = getParams();
        // DefaultV.defaultString is applied to userId before it is sent, so a load can run before
        // setUserId has been called.
        param.put("focusUserId", DefaultV.defaultString(userId));
        param.put("playType", "" + playType);
        param.put("sportType", "" + sportType);
        onScopeStart(httpApi.getPublishMaterial(param, getScopeCallback()));
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    /**
     * Sets the play type used by load.
     */
    public void setSetPlayType(int playType) {
        this.playType = playType;
    }
}
