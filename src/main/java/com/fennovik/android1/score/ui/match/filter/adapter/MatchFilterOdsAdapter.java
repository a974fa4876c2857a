/*
 * Lists titled groups of handicap options, each group holding a nested three-column grid of
 * MatchEventOdsFilterItemAdapter cells. onInitView runs once per holder to build the inner
 * adapter, layout manager and spacing decoration. bindData then sets the title and passes the
 * group's resultList to the existing inner adapter. filterType is fixed at construction and only
 * forwarded to the inner adapter, which posts the selection events.
 */
package com.fennovik.android1.score.ui.match.filter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.base.recycler.BaseRecyclerAdapter;
import com.fennovik.android1.baselib.base.recycler.BaseViewHolder;
import com.fennovik.android1.baselib.base.recycler.decorate.GridItemCustomDecoration;
import com.fennovik.android1.baselib.utils.ViewUtils;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.MatchFilterOdsTitleListBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 赛事筛选的盘口条件
 */
public class MatchFilterOdsAdapter extends BaseRecyclerAdapter<MatchFilterOdsTitleListBean> {

    /**
     * Forwarded to each inner adapter, which puts it into every toggle event.
     */
    private int filterType;

    /** 固定是3个不变的，无需改动*/
    private final int columnCount = 3;

    public MatchFilterOdsAdapter(@NotNull Context context, int filterType) {
        super(context);
        this.filterType = filterType;
    }


    @NotNull
    @Override
    public BaseViewHolder<MatchFilterOdsTitleListBean> onCreateHolder(@NotNull ViewGroup parent, int viewType) {
        return new MatchEventFilterHolder(getContext(), parent, R.layout.z_jp);
    }


    class MatchEventFilterHolder extends BaseViewHolder<MatchFilterOdsTitleListBean> {

        /**
         * Built once per holder in onInitView and refilled on each bind.
         */
        MatchEventOdsFilterItemAdapter odsItemAdapter;

        public MatchEventFilterHolder(@Nullable Context context, @NotNull ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        protected void onInitView(@Nullable Context context) {
            super.onInitView(context);
            RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
            // Spacing uses createDecoration(false), so these grids always get the 4 dp horizontal
            // gap.
            recyclerView.setAdapter(odsItemAdapter = new MatchEventOdsFilterItemAdapter(context, filterType));
            recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount));
            recyclerView.addItemDecoration(createDecoration(false));
        }

        @Override
        public void bindData(MatchFilterOdsTitleListBean data) {

            // A non-empty title is shown at 14 sp; an empty or null one hides the header. The size
            // is reapplied on every bind, so a reused holder keeps it.
            if (!TextUtils.isEmpty(data.getTitle())) {
                setText(R.id.tvMatchFilterTitle, data.getTitle());
                setTitleSize(R.id.tvMatchFilterTitle, 14f);
                setVisible(R.id.tvMatchFilterTitle);
            } else {
                setGone(R.id.tvMatchFilterTitle);
            }


            // Swaps the inner grid's list for this group's options.
            odsItemAdapter.setData(data.getResultList());
        }

        /**
         * 设置Header 的title字体大小
         * @param titleId
         * @param textSize
         */
        public void setTitleSize(int titleId, Float textSize) {
            // Does nothing if titleId is not a TextView in this holder. textSize is unboxed to a
            // float, so it must not be null.
            View view = findView(titleId);
            if (view != null && view instanceof TextView) {
                ((TextView) view).setTextSize(textSize);
            }
        }


        /**
         * 创建item的decoration
         */
        private GridItemCustomDecoration createDecoration(boolean isEvent) {
            // Vertical gaps are 5 dp and the left gap 10 dp. The (int) cast truncates 4.5f to 4,
            // so the horizontal gap is 4 dp, or 2 dp when isEvent is true, before dp2px.
            GridItemCustomDecoration customDecoration = new GridItemCustomDecoration(columnCount);
            customDecoration.setBottomSpacing(ViewUtils.dp2px(5));
            customDecoration.setHorizontalSpacing(ViewUtils.dp2px((int) (isEvent ? 2.5f : 4.5f)));
            customDecoration.setLeftSpacing(ViewUtils.dp2px(10));
            customDecoration.setTopSpacing(ViewUtils.dp2px(5));
            return customDecoration;
        }

    }
}
