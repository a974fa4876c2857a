package com.fennovik.android1.main.ui.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.base.ScreenUtils;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

/**
 * Binds a list to a horizontal RecyclerView through one AnchorGroupAdapter, with an optional
 * header and footer. Subclasses supply the layouts and the row binding.
 */
public abstract class HorizentalRecycleViewGroupHelper<T> {

    protected RecyclerView recyclerView;
    protected AnchorGroupAdapter adapter;
    protected Context context;
    protected OnAnchorItemClickListener<T> itemClickListener;

    public HorizentalRecycleViewGroupHelper(RecyclerView recyclerView, List<T> data, OnAnchorItemClickListener<T> l) {
        this.recyclerView = recyclerView;
        context = recyclerView.getContext();
        this.itemClickListener = l;

        // Reuse the existing adapter when the RecyclerView has already been set up
        if (recyclerView.getAdapter() != null) {
            // A reused adapter is handed over to this helper, so rows bind through this
            // helper's bindItem and listener. The data is replaced here as well.
            // The cast throws if a different adapter type is set.
            adapter = (AnchorGroupAdapter) recyclerView.getAdapter();
            adapter.owner = this;
            adapter.setNewData(data);
        } else {
            LinearLayoutManager mgr = new LinearLayoutManager(context);
            mgr.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(mgr);
            adapter = new AnchorGroupAdapter(getItemLayoutId(), data);
            // A layout id of 0 means no header. The footer check below follows the same rule.
            if (getHeaderLayoutId() != 0) {
                View headerView = LayoutInflater.from(context).inflate(getHeaderLayoutId(), recyclerView, false);
                initHeaderView(headerView);
                if (headerView != null)
                    adapter.addHeaderView(headerView);
            }
            if (getFooterLayoutId() != 0) {
                adapter.removeAllFooterView();
                View footerView = LayoutInflater.from(context).inflate(getFooterLayoutId(), recyclerView, false);
                initFooterView(footerView);
                // Index -1 appends the footer at the end, and its container is laid out
                // horizontally to match the rows.
                if (footerView != null)
                    adapter.addFooterView(footerView, -1, LinearLayout.HORIZONTAL);
            }
            recyclerView.setAdapter(adapter);
        }
    }

    public abstract int getItemLayoutId();

    /**
     * The default binding only sets side margins. Overrides that do not call super get none.
     */
    public void bindItem(BaseViewHolder holder, T item, final int position) {
        // Spread the items so that five of them fit across the screen width
        int width = (int) ((ScreenUtils.getScreenWidth(context) - DisplayUtil.dp2px(24)) * 1.0f / 5 - DensityUtil.b(54));
        // For example, 1000px left after the 24dp inset and 150px from DensityUtil.b(54) give a
        // width of 50, so 25px on each side. If that term exceeds a fifth of the width, the
        // margins turn negative.
        int halfWidth = width / 2;
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        lp.rightMargin = halfWidth;
        lp.leftMargin = halfWidth;
        holder.itemView.setLayoutParams(lp);
    }

    public abstract int getHeaderLayoutId();

    public abstract int getFooterLayoutId();

    public abstract void initHeaderView(View headerView);

    public abstract void initFooterView(View footerView);

    /**
     * This is an inner class. Convert reaches the bindItem of the helper that currently owns it.
     */
    public class AnchorGroupAdapter extends BaseQuickAdapter<T, BaseViewHolder> {

        private HorizentalRecycleViewGroupHelper<T> owner = HorizentalRecycleViewGroupHelper.this;

        public AnchorGroupAdapter(int layoutResId, @Nullable List<T> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, T item, final int position) {
            owner.bindItem(helper, item, position);
        }
    }
}
