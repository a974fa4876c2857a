/*
 * Feeds an excel-panel grid of player rankings made of three parts: a title row, a left column of
 * ranked players and value cells, all built from CompetitionPlayerRankingBean.DataItem. Title taps
 * toggle the selected column and sort order as in the hero table. For DOTA and LOL the top-left
 * header also opens a position picker. The picker reports through the same listener with -1 in
 * place of a column type, so the listener must tell the two calls apart. The left column's medals
 * and numbers come from the row position, not the data. The adapter does not redraw after either
 * report.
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

import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.baselib.widget.excelpanel.BaseExcelPanelAdapter;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.RateProgress;
import com.fennovik.android1.common.widget.xpopup.XPopup;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.CompetitionPlayerRankingBean;
import com.fennovik.android1.match.ui.dialog.PlayerPostionSelectBottomDialog;

public class CompetitionPlayerRankingAdapter
        extends BaseExcelPanelAdapter<CompetitionPlayerRankingBean.DataItem, CompetitionPlayerRankingBean.DataItem,
        CompetitionPlayerRankingBean.DataItem> {
    //点击标题选择接口
    public interface TitleSelectListener {
        //标题选择接口
        void onTitleSelected(int obj1Index, int index);
    }

    /**
     * fistValue is loaded into teamLogo, and secondValue and thirdValue fill the name and position
     * texts.
     */
    static class LeftHolder extends RecyclerView.ViewHolder {
        //队伍图标
        public final ImageView teamLogo;
        //名次图标
        public final ImageView rankingIcon;
        //名次数字
        public final TextView rankingNumber;
        //选手名称
        public final TextView teamName;
        //选手位置
        public final TextView position;

        public LeftHolder(View itemView) {
            super(itemView);
            teamLogo = (ImageView) itemView.findViewById(R.id.iv_team_logo);
            rankingIcon = (ImageView) itemView.findViewById(R.id.iv_ranking_icon);
            rankingNumber = (TextView) itemView.findViewById(R.id.tv_ranking_number);
            teamName = (TextView) itemView.findViewById(R.id.tv_team_name);
            position = (TextView) itemView.findViewById(R.id.tv_postion);
        }
    }

    /**
     * Same single layout as the hero table; the bind shows one of its three display modes.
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
     * ll_root must be a FrameLayout in n_n, because of the cast below.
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

    private Context context;
    //游戏类型
    private int gameType;
    //当前选择的类型
    private int selectedType = 0;
    //排序方式，再次点击同一标题时在 0 和 1 之间切换
    private int sortOrder = 0;

    private TitleSelectListener titleSelectListener;

    public CompetitionPlayerRankingAdapter(Context context, int gameType) {
        super(context);
        this.context = context;
        this.gameType = gameType;
    }

    /**
     * 标题点击
     */
    private void onTypeSelected(CompetitionPlayerRankingBean.DataItem item, View view) {
        if (selectedType == item.type) {
            // Flips 0 and 1 when the same column is tapped again, and resets to 0 on a new column.
            sortOrder = Math.abs(sortOrder - 1);
        } else {
            sortOrder = 0;
        }
        selectedType = item.type;
        if (titleSelectListener != null) {
            titleSelectListener.onTitleSelected(selectedType, sortOrder);
        }
    }

    /**
     * 位置点击，类型固定传 -1
     */
    private void onPositionSelected(int position) {
        // The fixed -1 marks this as a position choice rather than a column tap.
        if (titleSelectListener != null) {
            titleSelectListener.onTitleSelected(-1, position);
        }
    }


    private void showPositionDialog(View view) {
        // The second argument is true only for DOTA, so the dialog can tell DOTA apart from LOL.
        PlayerPostionSelectBottomDialog dialog = new PlayerPostionSelectBottomDialog(context,
                gameType == MatchEnum.DOTA.code);
        dialog.setListener(this::onPositionSelected);
        // A new dialog is built and shown on every tap of the header.
        new XPopup.Builder(context)
                .asCustom(dialog)
                .show();
    }

    public void setTitleSelectListener(TitleSelectListener titleSelectListener) {
        this.titleSelectListener = titleSelectListener;
    }

    @Override
    public View onCreateTopLeftView() {
        // Inflated without a parent; the header caption is set in code rather than in the layout.
        View view = LayoutInflater.from(context).inflate(R.layout.n_c, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText("\u9009\u624b");
        // Only DOTA and LOL get the trailing icon and the click; for other games the header is
        // plain text.
        if (gameType == MatchEnum.DOTA.code || gameType == MatchEnum.LOL.code) {
            ((TextView) view.findViewById(R.id.tv_title)).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.e_hk, 0);
            ((TextView) view.findViewById(R.id.tv_title)).setOnClickListener(this::showPositionDialog);
        }
        return view;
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.j_n, parent, false);
        return new LeftHolder(view);
    }

    @Override
    public void onBindCellViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        CompetitionPlayerRankingBean.DataItem info = getMajorItem(groupPosition, childPosition);
        if (holder != null && holder instanceof CellHolder && info != null) {
            CellHolder cellHolder = (CellHolder) holder;

            // Row backgrounds alternate by isEvenRow; selection highlights the chosen column on
            // top of them.
            cellHolder.rootLayout.setBackgroundResource(isEvenRow(groupPosition) ? R.drawable.b_j : R.drawable.b_r);

            cellHolder.rootLayout.setSelected(selectedType == info.type);
            // In this table type 0 is the two-line cell, with fistValue on top and secondValue
            // below.
            if (info.type == 0) {
                //特殊处理类型
                cellHolder.centerText.setVisibility(View.GONE);
                cellHolder.twoTextLayout.setVisibility(View.VISIBLE);
                cellHolder.rateLayout.setVisibility(View.GONE);

                cellHolder.topText.setText(info.fistValue);
                cellHolder.bottomText.setText(info.secondValue);
            } else if (info.type == 2) {
                //百分比进度条
                cellHolder.centerText.setVisibility(View.GONE);
                cellHolder.twoTextLayout.setVisibility(View.GONE);
                cellHolder.rateLayout.setVisibility(View.VISIBLE);
                cellHolder.rateText.setText(info.fistValue + "%");
                // fistValue must parse as a float. For example "60" shows "60%" and passes 60 to
                // the progress bar.
                cellHolder.rateProgress.setRatePress(Float.valueOf(info.fistValue));
            } else {
                cellHolder.centerText.setVisibility(View.VISIBLE);
                cellHolder.twoTextLayout.setVisibility(View.GONE);
                cellHolder.rateLayout.setVisibility(View.GONE);
                // Type 12 is the only plain-text column that gets a "%" suffix.
                if (info.type == 12) {
                    cellHolder.centerText.setText(info.fistValue + "%");
                } else {
                    cellHolder.centerText.setText(info.fistValue);
                }

            }
        }
    }

    @Override
    public void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompetitionPlayerRankingBean.DataItem info = getTopItem(position);
        if (holder != null && holder instanceof TopHolder && info != null) {
            TopHolder topHolder = (TopHolder) holder;
            topHolder.titleName.setText(info.fistValue);

            topHolder.rootLayout.setSelected(info.type == selectedType);

            int icon = R.drawable.e_r5;
            if (info.type == selectedType) {
                if (sortOrder == 0) {
                    icon = R.drawable.e_rp;
                } else {
                    icon = R.drawable.e_rz;
                }
            }
            topHolder.titleName.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);

            // Re-set on every bind so a recycled title view reports its current column.
            topHolder.rootLayout.setOnClickListener(v -> {
                onTypeSelected(info, v);
            });

        }
    }

    @Override
    public void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompetitionPlayerRankingBean.DataItem info = getLeftItem(position);
        if (holder != null && holder instanceof LeftHolder && info != null) {
            LeftHolder leftHolder = (LeftHolder) holder;

            // Rows 0 to 2 show the three medal icons with no number. From row 3 on, the number is
            // position + 1, so row 3 shows "4". Background 0 clears a medal left on a recycled
            // view.
            switch (position) {
                case 0:
                    leftHolder.rankingNumber.setText("");
                    leftHolder.rankingIcon.setBackgroundResource(R.drawable.e_65);
                    break;
                case 1:
                    leftHolder.rankingNumber.setText("");
                    leftHolder.rankingIcon.setBackgroundResource(R.drawable.e_j0);
                    break;
                case 2:
                    leftHolder.rankingNumber.setText("");
                    leftHolder.rankingIcon.setBackgroundResource(R.drawable.e_86);
                    break;
                default:
                    leftHolder.rankingNumber.setText(String.valueOf(position + 1));
                    leftHolder.rankingIcon.setBackgroundResource(0);
                    break;
            }

            // A thumbnail of fistValue is loaded into the image view, with secondValue as the name
            // and thirdValue as the position.
            ImgLoadUtil.loadThumbnailImage(context, info.fistValue, leftHolder.teamLogo);
            leftHolder.teamName.setText(info.secondValue);
            leftHolder.position.setText(info.thirdValue);

            // Position text is visible only for the two games whose header offers the position
            // picker.
            leftHolder.position.setVisibility(gameType == MatchEnum.DOTA.code || gameType == MatchEnum
                    .LOL.code ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup container, int itemType) {
        //这里是标题部分
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.n_n, container, false);
        return new TopHolder(view);
    }

}
