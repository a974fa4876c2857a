/*
 * Supplies the StringChartEncrypt.rang_q variant of IndexHistoryStrategy. It provides a header
 * row, an IndexHistoryRQAdapter built for the given panKou value, a name and a title built from
 * that constant, and three tally strings taken from IndexHistoryData. The header is inflated
 * without being attached, so the caller decides where it goes.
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
import com.fennovik.android1.score.ui.detail.adapter.IndexHistoryRQAdapter;

public class RQIndexHistoryStrategy implements IndexHistoryStrategy {
    @Override
    public View getTitleView(Context context, ViewGroup viewGroup, int pankou) {
        // attachToRoot is false, so the parent only supplies layout params and the caller adds the
        // view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.z_3h,
                viewGroup, false);
        TextView tvCenter = (TextView) view.findViewById(R.id.tv_center);
        TextView tvRight = (TextView) view.findViewById(R.id.tv_pk);
        tvRight.setText(StringChartEncrypt.rang_q_zh_p);
        // The centre header is fixed text; only the right header comes from a constant.
        tvCenter.setText("主队 比分 客队");
        return view;
    }

    @Override
    public BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> getAdapter(int panKou) {

        return new IndexHistoryRQAdapter(panKou);
    }

    @Override
    public String getName() {
        return StringChartEncrypt.rang_q;
    }

    @Override
    public String getTitle() {
        return "历史相同" + StringChartEncrypt.rang_q;
    }

    @Override
    public String[] getMultTV03(IndexHistoryData historyData) {
        // Always returns three slots, and with null history data all three stay null. Otherwise
        // each count gets its suffix; for example, win 5, draw 2 and lose 3 give "5赢", "2走" and
        // "3输".
        String[] multStrs = new String[3];
        if (historyData != null) {
            multStrs[0] = historyData.getWin() + "赢";
            multStrs[1] = historyData.getDraw() + "走";
            multStrs[2] = historyData.getLose() + "输";
        }
        return multStrs;
    }
}
