/*
 * Supplies the corner-kick variant of IndexHistoryStrategy: a tab name and title, an
 * IndexHistoryDXAdapter for the given match mode, a three-part tally of over, push and under
 * counts, and an inflated header view whose two captions are set here.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.IndexHistoryData;
import com.fennovik.android1.score.data.IndexHistoryItem;
import com.fennovik.android1.score.ui.detail.adapter.IndexHistoryDXAdapter;

public class JQIndexHistoryStrategy implements IndexHistoryStrategy {

    @Override
    public String getName() {
        return "角球";
    }

    @Override
    public BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> getAdapter(int matchMode) {
        // A new adapter is built on each call, with matchMode passed through unchanged.
        return new IndexHistoryDXAdapter(matchMode);
    }

    @Override
    public String getTitle() {
        return "历史相同角球";
    }

    @Override
    public String[] getMultTV03(IndexHistoryData bean) {
        // Without a bean, all three slots stay null. With win 5, draw 2 and lose 3, the result
        // reads 5大, 2走, 3小, so wins are shown as over, draws as push and losses as under.
        String[] mults = new String[3];
        if(bean != null){
            mults[0] = bean.getWin() + "大";
            mults[1] = bean.getDraw() + "走";
            mults[2] = bean.getLose() + "小";
        }
        return mults;
    }

    @Override
    public View getTitleView(Context context, ViewGroup parent, int matchMode) {
        View view = LayoutInflater.from(context).inflate(R.layout.z_3h, parent, false);
        TextView teamCenter = view.findViewById(R.id.tv_center);
        TextView tvPk = view.findViewById(R.id.tv_pk);
        tvPk.setText(StringChartEncrypt.da_x_zh_p);


        teamCenter.setText("主队 比分 客队");
        return view;
    }
}
