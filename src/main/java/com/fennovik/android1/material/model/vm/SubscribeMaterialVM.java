/*
 * Loads the materials of one followed user a page at a time for LoadMoreVM. load adds focusUserId
 * and isAll=1 to the paging parameters and passes the scope callback to
 * MaterialApi.getSubscribeMaterial.
 */
package com.fennovik.android1.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.material.model.api.MaterialApi;
import com.fennovik.android1.material.model.entity.MaterialData;

import java.util.Map;

public class SubscribeMaterialVM extends LoadMoreVM<MaterialData> {

    private MaterialApi httpApi = new MaterialApi();

    /**
     * Read at every load, so setUserId must be called before the load that should use it.
     */
    private String userId;

    private boolean isConsume;

    public SubscribeMaterialVM(@NonNull Application application) {
        super(application);

    }

    @Override
    protected void load() {
        Map<String, String> map = getParams();
        // The user id goes through DefaultV.orEmpty before it is put into the request map.
        map.put("focusUserId", DefaultV.orEmpty(userId));
        map.put("isAll","1");
        httpApi.getSubscribeMaterial(map,getScopeCallback());
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setConsume(boolean consume) {
        isConsume = consume;
    }
}
