// Stand-in for the BaseRecyclerViewAdapterHelper fork's BaseQuickAdapter2: a BaseQuickAdapter that
// shows a MyTempView placeholder row for a null item instead of binding it.
package com.chad.library.adapter.base;

import android.view.ViewGroup;

import java.util.List;

public abstract class BaseQuickAdapter2<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private static final int TYPE_TEMP = -405;

    public BaseQuickAdapter2(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public BaseQuickAdapter2(List<T> data) {
        super(data);
    }

    public BaseQuickAdapter2(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position) == null ? TYPE_TEMP : super.getDefItemViewType(position);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TEMP) {
            return createBaseViewHolder(new MyTempView(parent.getContext()));
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }
}
