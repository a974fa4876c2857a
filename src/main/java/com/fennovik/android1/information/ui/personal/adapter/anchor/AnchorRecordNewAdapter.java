/*
 * Shows a list of record groups, each with a date label above a nested horizontal list whose rows
 * are drawn by AnchorRecordSubAdapter. convert first adjusts the decorative line and the row
 * padding by position, then bindRecordList fills the nested list. The nested list keeps its layout
 * manager, adapter and click listener across recycling and only receives the group's records on
 * each bind. Taps on a nested record are relayed to this adapter's item-child click listener,
 * which receives the nested adapter and the index inside the group, not the outer row position.
 */
package com.fennovik.android1.information.ui.personal.adapter.anchor;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.anchor.AnchorRecordGroup;
import com.fennovik.android1.information.R;

import java.util.ArrayList;
import java.util.List;

public class AnchorRecordNewAdapter extends BaseQuickAdapter<AnchorRecordGroup, BaseViewHolder> {
    private Context context;
    /**
     * Pixel sizes are read from dimension resources once in the constructor, so convert does no
     * resource lookups.
     */
    private int lineTopMargin;
    private int bottomPadding;

    public AnchorRecordNewAdapter(Context context, List<AnchorRecordGroup> data) {
        super(R.layout.z_7r, data);
        this.context = context;
        lineTopMargin = (int) context.getResources().getDimension(R.dimen.dp_20);
        bottomPadding = (int) context.getResources().getDimension(R.dimen.dp_8);
    }

    @Override
    protected void convert(BaseViewHolder holder, AnchorRecordGroup item, final int position) {
        View view = holder.getView(R.id.iv_line);
        if (view != null) {
            FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) view.getLayoutParams();
            // Only the first row gets the top margin; other rows are reset to 0 because a recycled
            // view would otherwise keep the margin from an earlier first-row binding.
            if (position == 0) {
                llp.topMargin = lineTopMargin;
            } else {
                llp.topMargin = 0;
            }
            view.setLayoutParams(llp);
        }
        // The bottom padding is set only on the last row and cleared everywhere else for the same
        // recycling reason; left, top and right padding are kept as they are.
        if (getItemCount() > 0 && position == getItemCount() - 1) {
            holder.itemView.setPadding(holder.itemView.getPaddingLeft(),
                    holder.itemView.getPaddingTop(),
                    holder.itemView.getPaddingRight(),
                    bottomPadding);
        } else {
            holder.itemView.setPadding(holder.itemView.getPaddingLeft(),
                    holder.itemView.getPaddingTop(),
                    holder.itemView.getPaddingRight(),
                    0);
        }
        bindRecordList(holder, item, position);
    }

    private void bindRecordList(BaseViewHolder holder, final AnchorRecordGroup item, int position) {
        if (item == null) {
            return;
        }
        holder.setText(R.id.tv_date, item.getDate());
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // A recycled row already has its horizontal layout manager and adapter, so they are
        // created only on the first bind of each row view.
        if (recyclerView.getLayoutManager() == null) {
            LinearLayoutManager llm = new LinearLayoutManager(context);
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(llm);
        }
        AnchorRecordSubAdapter adapter;
        if (recyclerView.getAdapter() == null) {
            adapter = new AnchorRecordSubAdapter(context, new ArrayList<>());
            recyclerView.setAdapter(adapter);
        } else {
            adapter = (AnchorRecordSubAdapter) recyclerView.getAdapter();
        }
        // The listener is attached once per nested adapter; it looks up this adapter's child
        // listener at tap time, so a listener set later still receives taps.
        if (adapter.getOnItemClickListener() == null) {
            adapter.setOnItemClickListener(
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int subPos) {
                            if (getOnItemChildClickListener() != null)
                                getOnItemChildClickListener().onItemChildClick(adapter, view, subPos);
                        }
                    }
            );
        }
        // setNewData replaces the nested records with this group's list, so no records from the
        // previously bound group remain.
        adapter.setNewData(item.getList());
        adapter.notifyDataSetChanged();
    }
}
