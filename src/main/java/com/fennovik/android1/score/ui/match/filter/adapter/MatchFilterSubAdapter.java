/*
 * Lists titled groups of league filter entries, each group holding a nested grid of
 * MatchEventFilterItemAdapter cells. onInitView runs once per holder to build the inner adapter, a
 * GridLayoutManager with columnCount columns and a spacing decoration. bindData shows a bottom
 * divider only on the last group, sets the title, and passes the group's resultList to the inner
 * adapter. filterType and displayMode decide title visibility and grid spacing, and columnCount
 * also picks the inner cell layout.
 */
package com.fennovik.android1.score.ui.match.filter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.base.recycler.BaseRecyclerAdapter;
import com.fennovik.android1.baselib.base.recycler.BaseViewHolder;
import com.fennovik.android1.baselib.base.recycler.decorate.GridItemCustomDecoration;
import com.fennovik.android1.baselib.utils.ViewUtils;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.MatchFilterConstants;
import com.fennovik.android1.score.data.MatchFilterDataTitleListBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 页面筛选的  小栏目
 */
public class MatchFilterSubAdapter extends BaseRecyclerAdapter<MatchFilterDataTitleListBean> {

    /**
     * Passed to each inner adapter and checked by isValidLevel to decide whether titles appear.
     */
    private int filterType;

    /**
     * Serves as the inner grid's span count and as the inner adapter's layoutMode, where 1 selects
     * the single-column cell.
     */
    private int columnCount;

    /**
     * Read only in isValidFilter, together with filterType, to choose the grid's horizontal
     * spacing.
     */
    private int displayMode;

    public MatchFilterSubAdapter(@NotNull Context context, int filterType, int columnCount, int displayMode) {
        super(context);
        this.filterType = filterType;
        this.columnCount = columnCount;
        this.displayMode = displayMode;
    }


    @NotNull
    @Override
    public BaseViewHolder<MatchFilterDataTitleListBean> onCreateHolder(@NotNull ViewGroup parent, int viewType) {
        return new MatchEventFilterHolder(getContext(), parent, R.layout.z_jp);
    }

    class MatchEventFilterHolder extends BaseViewHolder<MatchFilterDataTitleListBean> {

        /**
         * One inner adapter per holder, created in onInitView and refilled by each bind.
         */
        MatchEventFilterItemAdapter itemAdapter;

        /**
         * Held so bindData can change edge spacing on the attached decoration.
         */
        GridItemCustomDecoration itemDecoration;

        public MatchEventFilterHolder(@Nullable Context context, @NotNull ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        protected void onInitView(@Nullable Context context) {
            super.onInitView(context);
            RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
            // Every group shares this adapter's filterType and columnCount.
            recyclerView.setAdapter(itemAdapter = new MatchEventFilterItemAdapter(context, filterType, columnCount));
            recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
            // A true isValidFilter gives a 2 dp horizontal gap, otherwise 4 dp.
            recyclerView.addItemDecoration(itemDecoration = createDecoration(MatchFilterConstants.isValidFilter(displayMode, filterType)));
        }

        @Override
        public void bindData(MatchFilterDataTitleListBean data) {

            // Only the last position shows line_bottom: with a count of 4, index 3 shows the
            // divider and indices 0 to 2 hide it. The else branch matters because a recycled
            // holder may have shown it before.
            if (getItemIndex() == getItemCount() - 1) {
                setVisible(R.id.line_bottom);
            } else {
                setGone(R.id.line_bottom);
            }

            // If isValidLevel is false the header is hidden for every group.
            if (MatchFilterConstants.isValidLevel(filterType)) {
                // "热" is shown as "热门赛事"; other non-empty titles appear unchanged, and an empty or
                // null title hides the header.
                if ("热".equals(data.getTitle())) {
                    setText(R.id.tvMatchFilterTitle, "热门赛事");
                    setVisible(R.id.tvMatchFilterTitle);
                } else if (!TextUtils.isEmpty(data.getTitle())) {
                    setText(R.id.tvMatchFilterTitle, data.getTitle());
                    setVisible(R.id.tvMatchFilterTitle);
                } else {
                    setGone(R.id.tvMatchFilterTitle);
                }
            } else {
                setGone(R.id.tvMatchFilterTitle);
            }
            if (MatchFilterSubAdapter.this.getData().indexOf(data) < MatchFilterSubAdapter.this.getData().size()) {
                itemDecoration.setEdgeSpacing(0);
            }
            // Replaces the inner grid's entries with this group's list.
            itemAdapter.setData(data.getResultList());
        }

        /**
         * 创建item的decoration
         */
        private GridItemCustomDecoration createDecoration(boolean isEvent) {
            // Vertical gaps are 5 dp and the left gap 10 dp. Casting to int truncates 2.5f and
            // 4.5f, giving 2 dp or 4 dp horizontally before dp2px converts to pixels.
            GridItemCustomDecoration customDecoration = new GridItemCustomDecoration(columnCount);
            customDecoration.setBottomSpacing(ViewUtils.dp2px(5));
            customDecoration.setHorizontalSpacing(ViewUtils.dp2px((int) (isEvent ? 2.5f : 4.5f)));
            customDecoration.setLeftSpacing(ViewUtils.dp2px(10));
            customDecoration.setTopSpacing(ViewUtils.dp2px(5));
            return customDecoration;
        }

    }
}
