// Stand-in for the BaseRecyclerViewAdapterHelper 3.x copy BaseMultiItemQuickAdapter: each item's
// getItemType() picks the layout registered with addItemType(type, layout).
package com.chad.library.adapternew.base;

import android.util.SparseIntArray;

import com.chad.library.adapternew.base.entity.MultiItemEntity;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return getData().get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        // An unregistered type yields layout 0 here with no check, where the library throws
        // IllegalArgumentException.
        return layouts.get(viewType);
    }
}
