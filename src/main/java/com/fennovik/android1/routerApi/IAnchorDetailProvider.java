/*
 * ARouter service contract that loads one anchor's detail by id through a lifecycle-bound callback
 * and supplies a list adapter for AnchorInfo rows.
 */
package com.fennovik.android1.routerApi;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.anchor.AnchorInfo;
import com.fennovik.android1.common.callback.LifecycleCallback;

public interface IAnchorDetailProvider extends IProvider {
    void loadAnchorDetail(String anchorId, LifecycleCallback callback);
    BaseQuickAdapter<AnchorInfo, BaseViewHolder> getAdapter();
}
