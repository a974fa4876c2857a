// Stand-in for the BaseRecyclerViewAdapterHelper fork's BaseMultiItemQuickAdapter2: a
// BaseMultiItemQuickAdapter that shows a MyTempView placeholder row for an item type with no
// registered layout (or a null item) instead of failing to inflate.
package com.chad.library.adapter.base;

import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter2<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    public BaseMultiItemQuickAdapter2(List<T> data) {
        super(data);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (getLayoutId(viewType) == 0) {
            return createBaseViewHolder(new MyTempView(parent.getContext()));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }
}
