/*
 * Binds withdrawal records to list rows. Each row shows a formatted amount with a leading plus
 * sign, the creation time and a fixed content label. The record's status code sets both the amount
 * color and the status text.
 */
package com.fennovik.android1.user.ui.task;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.WdrawalListBean;

import java.util.List;

public class WdListAdapter extends BaseQuickAdapter<WdrawalListBean.WdItemBean, BaseViewHolder> {

    public WdListAdapter(@Nullable List<WdrawalListBean.WdItemBean> data) {
        super(R.layout.z_0m, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, WdrawalListBean.WdItemBean item, int position) {
        String incomeText = StringUtils.formatAmount(item.getActualAmount());
        if (!incomeText.equals("+"))
            incomeText = "+" + incomeText;
        helper.setText(R.id.tv_item_record_reward, incomeText);
        helper.setText(R.id.tv_item_record_time, item.getCreateTime());
        // The label is the same for every row: a fixed prefix followed by StringChartEncrypt.tx.
        String contentText = "球钻" + StringChartEncrypt.tx;
        helper.setText(R.id.tv_item_record_content, contentText);
        // Status "1" gives green, "0" gives amber and any other value gives grey. The same
        // three-way split below gives the success, processing and failure texts.
        helper.setTextColor(R.id.tv_item_record_reward, item.getStatus().equals("1") ? 0xFF00CF79 :
                (item.getStatus().equals("0") ? 0xFFCB9A66 : 0xFFA5A5A5));

        helper.setText(R.id.tv_item_status,item.getStatus().equals("1")?"成功":
                (item.getStatus().equals("0") ?"交易处理中":"失败"));
    }
}
