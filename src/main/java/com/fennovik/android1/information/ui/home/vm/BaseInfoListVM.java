/*
 * Keeps the request settings shared by view models that page InfoNews lists through LoadMoreVM: a
 * cache flag and a list-parameter object. Subclasses read both, and use the protected infoHttpApi,
 * when they build their list request.
 */
package com.fennovik.android1.information.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.information.data.InfoNews;
import com.app.android1.information.http.InfoHttpApi;
import com.fennovik.android1.information.ui.home.bean.InfoListParam;

public abstract class BaseInfoListVM extends LoadMoreVM<InfoNews> {

    private boolean fromCache = false;
    protected InfoHttpApi infoHttpApi = new InfoHttpApi();
    /**
     * Starts as an empty InfoListParam, so subclasses can read its getters before any setListParam
     * call.
     */
    private InfoListParam listParam = new InfoListParam();

    public BaseInfoListVM(@NonNull Application application) {
        super(application);
    }


    public InfoListParam getListParam() {
        return listParam;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setListParam(InfoListParam listParam) {
        this.listParam = listParam;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }
}
