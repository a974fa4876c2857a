/*
 * Supplies the European-index variant of the index history strategy. It returns a matching list
 * adapter, "胜/平/负" summary labels, its name and title drawn from string constants, and an inflated
 * table header. No state is kept, and each adapter or view request builds a new object.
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
import com.fennovik.android1.score.ui.detail.adapter.IndexHistoryEurAdapter;

/**
 * 记录 欧指 数据源 转换逻辑
 */
public class EURIndexHistoryStrategy implements IndexHistoryStrategy {
    @Override
    public BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> getAdapter(int mode) {
        // A new adapter is built on each call, with mode passed straight through.
        return new IndexHistoryEurAdapter(mode);
    }

    @Override
    public String[] getMultTV03(IndexHistoryData data) {
        // Always three slots, which stay null when data is null. For example, win 4, draw 2 and
        // lose 1 give "4胜", "2平", "1负".
        String mults[] = new String[3];
        if(null != data) {
            mults[0] = data.getWin() + "胜";
            mults[1] = data.getDraw() + "平";
            mults[2] = data.getLose() + "负";
        }
        return mults;
    }

    @Override
    public String getName() {
        return StringChartEncrypt.ou_p;
    }


    @Override
    public String getTitle() {
        // The title is the fixed "历史相同" prefix joined to the same constant that getName returns.
        return "历史相同" + StringChartEncrypt.ou_p;
    }

    @Override
    public View getTitleView(Context context, ViewGroup parent, int mode) {
        // attachToRoot is false, so the caller attaches the returned header.
        View view = LayoutInflater.from(context).inflate(R.layout.z_3q, parent, false);
        TextView tvCenter = (TextView)view.findViewById(R.id.tv_center);
        TextView tvPk = (TextView)view.findViewById(R.id.tvOuP);
        // The tvOuP caption is filled only if the layout has that view; tvCenter is used without a
        // check.
        if (tvPk!=null) {
            tvPk.setText(StringChartEncrypt.ou_p_zh_p);
        }
        tvCenter.setText("主队 比分 客队");
        return view;
    }
}
