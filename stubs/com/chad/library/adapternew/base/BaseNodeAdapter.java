// Stand-in for the BaseRecyclerViewAdapterHelper 3.x copy BaseNodeAdapter: shows a tree of
// BaseNodes as a flat list (an expanded BaseExpandNode is followed by its children), each row
// bound by the BaseNodeProvider registered for its type. Obfuscated names the app uses:
// k0(provider) registers a provider, h0(data, position) gives a row's type, S(list) sets the
// tree, n0(position) expands or collapses the node at that position.
package com.chad.library.adapternew.base;

import android.util.SparseArray;
import android.view.View;

import com.chad.library.adapternew.base.entity.node.BaseExpandNode;
import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.chad.library.adapternew.base.provider.BaseNodeProvider;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNodeAdapter extends BaseQuickAdapter<BaseNode, BaseViewHolder> {

    private final SparseArray<BaseNodeProvider> providers = new SparseArray<>();

    public BaseNodeAdapter() {
        super(0);
    }

    protected abstract int h0(List<? extends BaseNode> data, int position);

    public void k0(BaseNodeProvider provider) {
        provider.setAdapter(this);
        providers.put(provider.h(), provider);
    }

    public void S(List<BaseNode> list) {
        setNewData(flatten(list));
    }

    public void n0(int position) {
        BaseNode node = getData().get(position);
        if (!(node instanceof BaseExpandNode)) {
            return;
        }
        BaseExpandNode expandNode = (BaseExpandNode) node;
        int adapterPosition = position + getHeaderLayoutCount();
        if (expandNode.isExpanded()) {
            int count = flatten(expandNode.getChildNode()).size();
            for (int i = 0; i < count; i++) {
                getData().remove(position + 1);
            }
            expandNode.setExpanded(false);
            notifyItemChanged(adapterPosition);
            notifyItemRangeRemoved(adapterPosition + 1, count);
        } else {
            expandNode.setExpanded(true);
            List<BaseNode> children = flatten(expandNode.getChildNode());
            getData().addAll(position + 1, children);
            notifyItemChanged(adapterPosition);
            notifyItemRangeInserted(adapterPosition + 1, children.size());
        }
    }

    /**
     * BaseRecyclerViewAdapterHelper 3.x also adds each NodeFooterImp's footer node after its
     * children; this stub never adds footer nodes.
     */
    private static List<BaseNode> flatten(List<BaseNode> nodes) {
        List<BaseNode> out = new ArrayList<>();
        if (nodes == null) {
            return out;
        }
        for (BaseNode node : nodes) {
            out.add(node);
            boolean open = !(node instanceof BaseExpandNode) || ((BaseExpandNode) node).isExpanded();
            if (open && node.getChildNode() != null) {
                out.addAll(flatten(node.getChildNode()));
            }
        }
        return out;
    }

    @Override
    protected int getDefItemViewType(int position) {
        return h0(getData(), position);
    }

    @Override
    protected int getLayoutId(int viewType) {
        // A type with no registered provider gives null and so a NullPointerException here, where
        // the library throws IllegalStateException asking for the provider first.
        return providers.get(viewType).i();
    }

    @Override
    protected void r(BaseViewHolder holder, BaseNode item) {
        BaseNodeProvider provider = providers.get(holder.getItemViewType());
        provider.setContext(holder.itemView.getContext());
        provider.a(holder, item);
    }

    @Override
    protected void onItemClick(BaseViewHolder holder, View v, int position) {
        if (getOnItemClickListener() != null) {
            super.onItemClick(holder, v, position);
            return;
        }
        BaseNodeProvider provider = providers.get(holder.getItemViewType());
        provider.m(holder, v, getData().get(position), position);
    }
}
