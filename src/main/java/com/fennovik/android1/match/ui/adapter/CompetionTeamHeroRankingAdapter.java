/*
 * Feeds an excel-panel grid of hero rankings made of three parts. The top row holds column titles,
 * the left column holds team logos and names, and the body holds value cells, all built from
 * HeroRankingBean.DataItem values. A cell's type picks how it renders: a two-line pair, a
 * percentage with a progress bar, mm:ss time, plain text or a percentage. Tapping a title updates
 * selectedType and sortOrder and reports them to TitleSelectListener. The adapter neither re-sorts
 * nor redraws on its own, so the owner must reload or refresh the grid before highlights and sort
 * icons change.
 */
package com.fennovik.android1.match.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.data.HeroRankingBean;
import com.fennovik.android1.baselib.widget.excelpanel.BaseExcelPanelAdapter;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.common.widget.RateProgress;
import com.fennovik.android1.match.R;

public class CompetionTeamHeroRankingAdapter extends BaseExcelPanelAdapter<HeroRankingBean.DataItem, HeroRankingBean
        .DataItem, HeroRankingBean.DataItem> {
    /**
     * Caches the left-column views once per holder, so binding does no view lookups.
     */
    static class LeftHolder extends RecyclerView.ViewHolder {

        //队伍图标
        public final ImageView teamLogo;
        //队伍名称
        public final TextView teamName;

        public LeftHolder(View itemView) {
            super(itemView);
            teamLogo = (ImageView) itemView.findViewById(R.id.iv_team_logo);
            teamName = (TextView) itemView.findViewById(R.id.tv_team_name);
        }
    }

    /**
     * One cell layout holds all three display modes; onBindCellViewHolder makes exactly one of
     * them visible per bind.
     */
    static class CellHolder extends RecyclerView.ViewHolder {

        //横条根布局
        public final FrameLayout rootLayout;
        //中间大的文本
        public final TextView centerText;
        //两个文本的根布局
        public final LinearLayout twoTextLayout;
        //上面的文本
        public final TextView topText;
        //下面的文本
        public final TextView bottomText;

        //百分比的布局
        public final LinearLayout rateLayout;
        //百分比文字
        public final TextView rateText;
        //百分比进度条
        public final RateProgress rateProgress;

        public CellHolder(View itemView) {
            super(itemView);
            rootLayout = (FrameLayout) itemView.findViewById(R.id.fl_root);
            centerText = (TextView) itemView.findViewById(R.id.tv_center_text);
            twoTextLayout = (LinearLayout) itemView.findViewById(R.id.ll_two_text_layout);
            topText = (TextView) itemView.findViewById(R.id.tv_top_text);
            bottomText = (TextView) itemView.findViewById(R.id.tv_bottom_text);
            rateLayout = (LinearLayout) itemView.findViewById(R.id.ll_rate_progress_layout);
            rateText = (TextView) itemView.findViewById(R.id.tv_rate);
            rateProgress = (RateProgress) itemView.findViewById(R.id.rate_progress_view);
        }

    }

    /**
     * The view with id ll_root is cast to FrameLayout, so the layout must use that view class
     * there.
     */
    static class TopHolder extends RecyclerView.ViewHolder {
        //跟布局
        public final FrameLayout rootLayout;
        //标题名
        public final TextView titleName;

        public TopHolder(View itemView) {
            super(itemView);
            titleName = (TextView) itemView.findViewById(R.id.tv_title_name);
            rootLayout = (FrameLayout) itemView.findViewById(R.id.ll_root);
        }
    }

    /**
     * Used to inflate the top-left corner and to load team icons.
     */
    private Context context;
    //当前选择的类型
    private int selectedType = 0;
    //排序方式，再次点击同一标题时在 0 和 1 之间切换
    private int sortOrder = 0;

    private TitleSelectListener titleSelectListener;

    //点击标题选择接口
    public interface TitleSelectListener {
        /**
         * selectedType is the tapped column's type; sortOrder is 0 or 1.
         */
        void onTitleSelected(int selectedType, int sortOrder);
    }

    public CompetionTeamHeroRankingAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 标题点击
     */
    private void onTypeSelected(HeroRankingBean.DataItem item, View view) {
        if (selectedType == item.type) {
            // Math.abs(sortOrder - 1) turns 0 into 1 and 1 into 0. Tapping column 3 twice
            // therefore reports (3,0) and then (3,1), and moving to another column resets the
            // order to 0.
            sortOrder = Math.abs(sortOrder - 1);
        } else {
            sortOrder = 0;
        }
        selectedType = item.type;
        if (titleSelectListener != null) {
            titleSelectListener.onTitleSelected(selectedType, sortOrder);
        }
    }

    public void setTitleSelectListener(TitleSelectListener titleSelectListener) {
        this.titleSelectListener = titleSelectListener;
    }

    @Override
    public View onCreateTopLeftView() {
        // Inflated without a parent, so the layout params on its root are not applied here.
        return LayoutInflater.from(context).inflate(R.layout.o_q, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int itemType) {
        //这里是格子
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.n_f, parent, false);
        return new CellHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int itemType) {
        //这里是左侧第一列的内容
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.o_6, parent, false);
        return new LeftHolder(view);
    }

    @Override
    public void onBindCellViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        // groupPosition is the row and childPosition the column; the item carries the column type
        // and the cell values.
        HeroRankingBean.DataItem info = getMajorItem(groupPosition, childPosition);
        // Nothing is bound for a foreign holder or a missing item, so such a cell keeps whatever
        // content it showed before.
        if (holder != null && holder instanceof CellHolder && info != null) {
            CellHolder cellHolder = (CellHolder) holder;

            // Row backgrounds alternate by isEvenRow; selection on top of that highlights the
            // whole chosen column.
            cellHolder.rootLayout.setBackgroundResource(isEvenRow(groupPosition) ? R.drawable.b_j : R.drawable.b_r);

            cellHolder.rootLayout.setSelected(selectedType == info.type);
            if (info.type == 5) {
                //特殊处理类型
                cellHolder.centerText.setVisibility(View.GONE);
                cellHolder.twoTextLayout.setVisibility(View.VISIBLE);
                cellHolder.rateLayout.setVisibility(View.GONE);

                cellHolder.topText.setText(info.fistValue);
                cellHolder.bottomText.setText(info.secondValue);
            } else if (info.type == 1) {
                //百分比进度条
                cellHolder.centerText.setVisibility(View.GONE);
                cellHolder.twoTextLayout.setVisibility(View.GONE);
                cellHolder.rateLayout.setVisibility(View.VISIBLE);
                cellHolder.rateText.setText(info.fistValue + "%");
                // fistValue must parse as a float here. For example "45.5" shows "45.5%" and
                // passes 45.5 to the progress bar.
                cellHolder.rateProgress.setRatePress(Float.valueOf(info.fistValue));
            } else {
                cellHolder.centerText.setVisibility(View.VISIBLE);
                cellHolder.twoTextLayout.setVisibility(View.GONE);
                cellHolder.rateLayout.setVisibility(View.GONE);
                if (info.type == 0 || info.type == 3 || info.type == 11 || info.type == 12 || info.type == 13) {
                    cellHolder.centerText.setText(info.fistValue);
                } else if (info.type == 10){
                    // fistValue must parse as a long, which TimeUtil formats with the "mm:ss"
                    // pattern.
                    cellHolder.centerText.setText(TimeUtil.formatTime(Long.valueOf(info.fistValue), "mm:ss"));
                } else {
                    // Every type not listed above is shown as a percentage.
                    cellHolder.centerText.setText(info.fistValue + "%");
                }
            }
        }
    }

    @Override
    public void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeroRankingBean.DataItem info = getTopItem(position);
        if (holder != null && holder instanceof TopHolder && info != null) {
            TopHolder topHolder = (TopHolder) holder;
            topHolder.titleName.setText(info.fistValue);

            topHolder.rootLayout.setSelected(info.type == selectedType);

            // Unselected titles show the neutral icon; the selected title shows one of two icons
            // according to sortOrder.
            int icon = R.drawable.e_r5;
            if (info.type == selectedType) {
                if (sortOrder == 0) {
                    icon = R.drawable.e_rp;
                } else {
                    icon = R.drawable.e_rz;
                }
            }
            topHolder.titleName.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
            // The click listener is replaced on each bind, so a recycled title view reports the
            // column it currently shows.
            topHolder.rootLayout.setOnClickListener(v -> {
                onTypeSelected(info, v);
            });

        }
    }

    @Override
    public void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeroRankingBean.DataItem info = getLeftItem(position);
        if (holder != null && holder instanceof LeftHolder && info != null) {
            LeftHolder leftHolder = (LeftHolder) holder;

            // For left items, fistValue is the logo image address and secondValue the team name.
            ImgLoadUtil.loadIconImage(context, info.fistValue, leftHolder.teamLogo);
            leftHolder.teamName.setText(info.secondValue);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup container, int itemType) {
        //这里是标题部分
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.n_n, container, false);
        return new TopHolder(view);
    }

}
