/*
 * Multi-type list adapter for CircleDetailListBean.CircleItemBeam rows. It starts with null data
 * and its convert binds nothing to the holder.
 */
package com.fennovik.android1.circle.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.circle.model.entity.CircleDetailListBean;

public class CircleDetailAdapter extends BaseMultiItemQuickAdapter<CircleDetailListBean.CircleItemBeam, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, CircleDetailListBean.CircleItemBeam item, int position) {

    }

    protected CircleDetailAdapter() {
        super(null);
    }
}
