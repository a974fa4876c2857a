/*
 * Supplies the over/under ("大小球") variant of an index history strategy: a matching list adapter,
 * three summary labels, a name, a title and an inflated table header. Each method returns a new
 * object or a constant and keeps no state, so one instance can be reused.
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

/**
 * 记录 大小球数据源 转换逻辑
 */
public class DXIndexHistoryStrategy implements IndexHistoryStrategy {
    @Override
    public BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> getAdapter(int mode) {
        // A new adapter is built on each call, with mode passed straight through.
        return new IndexHistoryDXAdapter(mode);
    }

    @Override
    public String[] getMultTV03(IndexHistoryData data) {
        // Always three slots. With null data every slot stays null. Otherwise, for example, win 3,
        // draw 1 and lose 2 give "3大", "1走", "2小".
        String mults[] = new String[3];
        if(null != data) {
            mults[0] = data.getWin() + "大";
            mults[1] = data.getDraw() + "走";
            mults[2] = data.getLose() + "小";
        }
        return mults;
    }

    @Override
    public String getName() {
        return StringChartEncrypt.da_x;
    }

    @Override
    public String getTitle() {
        return StringChartEncrypt.history_same_size;
    }

    @Override
    public View getTitleView(Context context, ViewGroup parent, int mode) {
        // attachToRoot is false, so the caller must add the returned view to its parent.
        View view = LayoutInflater.from(context).inflate(R.layout.z_3h, parent, false);
        TextView tvCenter = (TextView)view.findViewById(R.id.tv_center);
        TextView tvPk = (TextView)view.findViewById(R.id.tv_pk);
        tvPk.setText(StringChartEncrypt.da_x_zh_p);
        // The centre caption is fixed text. Only the handicap caption comes from the constant.
        tvCenter.setText("主队 比分 客队");
        return view;
    }
}
