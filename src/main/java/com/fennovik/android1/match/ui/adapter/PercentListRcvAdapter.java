package com.fennovik.android1.match.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.widget.RateProgress;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.model.OptionPercent;

import java.util.List;

/**
 * Compares two players figure by figure: the host value, the figure's name and the away value,
 * over a bar split by the two values.
 */
public class PercentListRcvAdapter extends BaseQuickAdapter<OptionPercent, BaseViewHolder> {

    public PercentListRcvAdapter(List<OptionPercent> data) {
        super(R.layout.item_option_percent, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionPercent item, int position) {
        helper.setText(R.id.tv_item_left, item.getPercentA());
        helper.setText(R.id.tv_item_center, item.getName());
        helper.setText(R.id.tv_item_right, item.getPercentB());
        float a = Math.abs(StringParser.parseFloat(item.getPercentA()));
        float b = Math.abs(StringParser.parseFloat(item.getPercentB()));
        RateProgress bar = helper.getView(R.id.rp_rate);
        bar.setRatePress(a + b == 0 ? 50 : a / (a + b) * 100);
    }
}
