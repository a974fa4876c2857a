/*
 * Feeds an excel-panel table from three item sources read through the base class. Top items become
 * sortable column titles, left items become the fixed rank, logo and name column, and major items
 * fill the cells. The fields selectedType and sortOrder are shared by every bind method to mark
 * the active sort column and its direction. A title tap updates them and reports them through
 * OnSortListener. The adapter neither reorders rows nor refreshes itself, so the listener's owner
 * must supply sorted data and rebind before new highlights and icons appear.
 */
package com.fennovik.android1.match.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.widget.excelpanel.BaseExcelPanelAdapter;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.CompetitionTeamRankingBean;

/**
 * Team ranking table: rank, logo and name on the left, one column per figure. Tapping a title
 * sorts by it (descending first, again for ascending); the listener gets (column type, order).
 */
public class CompetitionTeamRankingAdapter extends BaseExcelPanelAdapter<CompetitionTeamRankingBean.DataItem,
        CompetitionTeamRankingBean.DataItem, CompetitionTeamRankingBean.DataItem> {

    public interface OnSortListener {
        void onSort(int column, int order);
    }

    /**
     * Column type of the current sort. It starts at 0, so a column whose type is 0 is highlighted
     * before any tap.
     */
    private int selectedType = 0;
    /**
     * Holds only 0 or 1, because the toggle computes abs(order - 1). 0 is the order a newly chosen
     * column starts with.
     */
    private int sortOrder = 0;
    private OnSortListener sortListener;

    public CompetitionTeamRankingAdapter(Context context) {
        super(context);
    }

    public void setOnSortListener(OnSortListener sortListener) {
        this.sortListener = sortListener;
    }

    @Override
    public View onCreateTopLeftView() {
        // Inflated with a null parent, so layout params declared on the layout's root view are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.n_c, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText("战队");
        return view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int itemType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.n_n, parent, false)) {
        };
    }

    @Override
    public void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompetitionTeamRankingBean.DataItem info = getTopItem(position);
        if (info == null) {
            return;
        }
        TextView title = holder.itemView.findViewById(R.id.tv_title_name);
        FrameLayout root = holder.itemView.findViewById(R.id.ll_root);
        title.setText(info.fistValue);
        root.setSelected(info.type == selectedType);
        // Unselected columns get one neutral icon, and the selected column gets one of two icons
        // according to sortOrder.
        int icon = info.type != selectedType ? R.drawable.e_r5 : sortOrder == 0 ? R.drawable.e_rp : R.drawable.e_rz;
        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        root.setOnClickListener(v -> {
            // Trace: with column 3 selected in order 0, tapping column 3 gives abs(0 - 1) = 1 and
            // tapping it again gives 0; tapping column 5 instead resets to 0. The comparison reads
            // selectedType before it is reassigned, so these two lines must keep this order.
            sortOrder = selectedType == info.type ? Math.abs(sortOrder - 1) : 0;
            selectedType = info.type;
            if (sortListener != null) {
                sortListener.onSort(selectedType, sortOrder);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int itemType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.j_n, parent, false)) {
        };
    }

    @Override
    public void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompetitionTeamRankingBean.DataItem info = getLeftItem(position);
        if (info == null) {
            return;
        }
        ((TextView) holder.itemView.findViewById(R.id.tv_ranking_number)).setText(String.valueOf(position + 1));
        // In left items fistValue holds the logo image address and secondValue the team name,
        // whereas in top items fistValue is the title text.
        ImgLoadUtil.loadThumbnailImage(context, info.fistValue, (ImageView) holder.itemView.findViewById(R.id.iv_team_logo));
        ((TextView) holder.itemView.findViewById(R.id.tv_team_name)).setText(info.secondValue);
        holder.itemView.findViewById(R.id.tv_postion).setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int itemType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.n_f, parent, false)) {
        };
    }

    @Override
    public void onBindCellViewHolder(RecyclerView.ViewHolder holder, int row, int column) {
        CompetitionTeamRankingBean.DataItem info = getMajorItem(row, column);
        if (info == null) {
            return;
        }
        FrameLayout root = holder.itemView.findViewById(R.id.fl_root);
        // Row backgrounds alternate by row parity.
        root.setBackgroundResource(isEvenRow(row) ? R.drawable.b_j : R.drawable.b_r);
        // Every cell of the sorted column is highlighted, because the cell item's type is compared
        // with selectedType.
        root.setSelected(selectedType == info.type);
        // The cell layout also holds a two-value view and a progress view. Only the centred text
        // is used here, so the other two are hidden on every bind.
        holder.itemView.findViewById(R.id.ll_two_text_layout).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.ll_rate_progress_layout).setVisibility(View.GONE);
        ((TextView) holder.itemView.findViewById(R.id.tv_center_text)).setText(info.fistValue);
    }
}
