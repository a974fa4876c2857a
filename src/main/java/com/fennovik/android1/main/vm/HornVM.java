/*
 * Supplies paged horn items by sending LoadMoreVM's current parameters and scope callback to the
 * horn endpoint.
 */
package com.fennovik.android1.main.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.fennovik.android1.baselib.data.live.data.itemdata.TheHornItem;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.presenter.LoadMoreVM;

public class HornVM extends LoadMoreVM<TheHornItem> {

    private LiveHttpApi httpApi=new LiveHttpApi();
    public HornVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        httpApi.getHornData(getParams(), getScopeCallback());
    }
}
