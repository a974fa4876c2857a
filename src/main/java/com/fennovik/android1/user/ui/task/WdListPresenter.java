/*
 * A LoadMoreVM for withdrawal records. Each time the base class calls load, it sends the base
 * class's current params to TaskHttpApi.getWdList and passes the scope callback that receives the
 * result.
 */
package com.fennovik.android1.user.ui.task;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.user.data.WdrawalListBean;

import java.util.Map;

public class WdListPresenter extends LoadMoreVM<WdrawalListBean.WdItemBean> {
    public TaskHttpApi api;

    public WdListPresenter(@NonNull Application application) {
        super(application);
        api = new TaskHttpApi();
    }


    @Override
    protected void load() {
        Map<String, String> params = getParams();
        api.getWdList(params, getScopeCallback());
    }
}
