/*
 * Bottom popup that lists ranking types under a title and lets the user pick one by index.
 * onContentCreated creates the adapter and RecyclerView. setRankingData must come after that; it
 * sets the title, sizes the list, loads the data and scrolls to the preselected row. A row tap
 * stores the index, notifies the IndexSelectListener, may dismiss, and redraws so the highlight
 * moves. The cancel text only dismisses.
 */
package com.fennovik.android1.match.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.common.widget.xpopup.BottomPopupView;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.CompetitionTeamWorldRankingType;
import com.fennovik.android1.utils.DpUtil;
import com.lxj.easyadapter.EasyAdapter;
import com.lxj.easyadapter.MultiItemTypeAdapter;
import com.lxj.easyadapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * <pre>
 *     desc   : 积分 、排名 的 赛区 、时间 选择弹窗
 *
 * </pre>
 */
public class ScoreRankingSelectBottomDialog extends BottomPopupView implements View.OnClickListener {

    private IndexSelectListener selectListener;
    private TextView titleView;
    private RecyclerView recyclerView;
    private EasyAdapter<CompetitionTeamWorldRankingType> adapter;
    /**
     * Highlighted row, compared with each position during binding. It is 0 until setRankingData or
     * a tap sets it.
     */
    private int selectedIndex = 0;

    public ScoreRankingSelectBottomDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * @param datas        列表数据
     * @param selectIndex  默认选中的下标
     * @param partOrSchema true 为显示 时间   false 显示赛区
     * @return 列表数据是否为空
     */
    public boolean setRankingData(List datas, int selectIndex, boolean partOrSchema) {
        titleView.setText(partOrSchema ? "时间" : "赛区");
        ScoreRankingSelectBottomDialog.this.selectedIndex = selectIndex;
        // Up to 6 rows wrap their content. From 7 rows on, the list height is fixed at 315dp
        // converted to pixels; for example, 10 zones get a 315dp list.
        if (datas.size() <= 6) {
            recyclerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            recyclerView.getLayoutParams().height = DpUtil.dp2px(315);
        }
        adapter.setData(datas);
        // The redraw makes the bind code apply the new selectedIndex to every row.
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(selectIndex);
        // The size is read after setData, so true means the list just loaded is empty.
        return datas.size() == 0;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    public void setListener(IndexSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface IndexSelectListener {
        void onIndexSelected(int index);
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup group) {
        return inflater.inflate(R.layout.o_k, group, false);
    }

    @Override
    protected void onContentCreated(@NonNull View view) {
        super.onContentCreated(view);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_item_contents);
        adapter = new EasyAdapter<CompetitionTeamWorldRankingType>(new ArrayList<>(), R.layout.n_0) {

            @Override
            protected void v(@NonNull ViewHolder viewHolder, @NonNull CompetitionTeamWorldRankingType item, int position) {
                // Text comes from the item's value field. The selected row uses the theme text
                // colour and the rest use color_333333, each resolved through SkinCompatResources.
                // The divider is hidden on the last row.
                TextView mTextView = (TextView) viewHolder.getView(R.id.tv_content);
                mTextView.setText(item.value);
                mTextView.setTextColor(SkinCompatResources.c(
                        selectedIndex == position ? mTextView.getContext() : ScoreRankingSelectBottomDialog.this.getContext()
                        , selectedIndex == position ? R.color.color_theme_text_color
                                : R.color.color_333333));

                viewHolder.getView(R.id.line).setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);
            }

        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.SimpleOnItemClickListener() {
            @Override
            public void b(View view, RecyclerView.ViewHolder holder, int position) {
                ScoreRankingSelectBottomDialog.this.selectedIndex = position;
                // A null listener is skipped, so a tap still moves the highlight without one.
                if (selectListener != null)
                    selectListener.onIndexSelected(position);
                // The listener has already run, whatever popupInfo.dismissOnChoice holds.
                if (ScoreRankingSelectBottomDialog.this.popupInfo.dismissOnChoice)
                    dismiss();

                adapter.notifyDataSetChanged();
            }

        });
        recyclerView.setAdapter(adapter);
    }
}
