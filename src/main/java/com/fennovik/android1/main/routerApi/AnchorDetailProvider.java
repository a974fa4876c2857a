/*
 * Routed provider for anchor details. Each getAdapter call returns a new anchors adapter over its
 * own empty list, so callers never share adapter state. loadAnchorDetail hands the anchor id and
 * callback to a single LiveHttpApi instance that lives as long as this provider. init only stores
 * the context it is given.
 */
package com.fennovik.android1.main.routerApi;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.anchor.AnchorInfo;
import com.app.android1.common.api.httpapi.LiveHttpApi;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.main.anchor.adapter.AnchorsAdapter;
import com.fennovik.android1.routerApi.IAnchorDetailProvider;

import java.util.ArrayList;

@Route(path = "/LIVE/anchor_detail")
public class AnchorDetailProvider implements IAnchorDetailProvider {

    private Context context;

    private LiveHttpApi liveHttpApi = new LiveHttpApi();

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public BaseQuickAdapter<AnchorInfo, BaseViewHolder> getAdapter() {
        // Built new on every call, so each caller must fill the returned adapter's data itself.
        return new AnchorsAdapter(new ArrayList<AnchorInfo>());
    }

    @Override
    public void loadAnchorDetail(String anchorId, LifecycleCallback callback) {
        liveHttpApi.getAnchorDetail(anchorId, callback);
    }
}
