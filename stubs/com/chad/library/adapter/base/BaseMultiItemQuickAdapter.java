// Stand-in for BaseRecyclerViewAdapterHelper 2.x (fork) BaseMultiItemQuickAdapter: each item's
// getItemType() picks the layout registered for it with addItemType(type, layout). Fork member:
// setCustomDialogInterface, the app's DialogInterface that subclasses call on row actions.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.common.widget.DialogInterface;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /** View type of a row whose item is null. */
    protected static final int TYPE_NOT_FOUND = -404;

    private SparseIntArray layouts;
    /** The fork's hook for a row action the screen handles (the score lists' item taps). */
    protected DialogInterface customDialogInterface;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return item != null ? item.getItemType() : TYPE_NOT_FOUND;
    }

    public void setCustomDialogInterface(DialogInterface dialogInterface) {
        customDialogInterface = dialogInterface;
    }

    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    protected int getLayoutId(int viewType) {
        return layouts == null ? 0 : layouts.get(viewType, 0);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }
}
