package com.fennovik.android1.score.ui.match.score.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.ScoreData;
import com.fennovik.android1.score.R;

import java.util.List;

/**
 * A stage's standings: per group a header with its name (type 1) and its table (type 2) in the
 * league table's rows. floatTabType is the table kind shown (total, home, away...).
 */
public class IntegralScoreAdapter extends BaseMultiItemQuickAdapter<ScoreData, BaseViewHolder> {
    private int floatTabType = 1;

    public IntegralScoreAdapter(List<ScoreData> data) {
        super(data);
        addItemType(1, R.layout.z_r7);
        addItemType(2, R.layout.item_integral_score_table);
    }

    public void setFloatTabType(int floatTabType) {
        this.floatTabType = floatTabType;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreData item, int position) {
        if (item.getItemType() == 1) {
            helper.setText(R.id.tv_group, item.groupName);
            return;
        }
        RecyclerView table = helper.getView(R.id.rv_integral_table);
        table.setLayoutManager(new LinearLayoutManager(mContext));
        table.setAdapter(new FootballRankAdapter(item.getStatList()));
    }
}
