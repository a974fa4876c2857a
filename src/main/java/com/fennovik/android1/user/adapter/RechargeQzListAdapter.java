/*
 * Binds one record per row of layout z_w5: a fixed title, the order number, the creation time as
 * given, an amount divided by 100 and shown through an HTML template, and a status from
 * QzWdStatus. The remark view is shown with the record's remark only for the FAILURE status and
 * hidden for every other status, so a recycled row never keeps an old reason. Taps on the copy
 * view go to the item-child click listener with the row position.
 */
package com.fennovik.android1.user.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.QzWdStatus;
import com.fennovik.android1.user.data.WdListBean;

import java.util.List;

public class RechargeQzListAdapter extends BaseQuickAdapter<WdListBean.QzRecordsBean, BaseViewHolder> {

    public RechargeQzListAdapter(@Nullable List<WdListBean.QzRecordsBean> data) {
        super(R.layout.z_w5, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,WdListBean.QzRecordsBean item ,int position) {
        helper.setText(R.id.tv_title, "球钻兑换");

        helper.setText(R.id.tv_order_num, item.getOrderNo());
        helper.setText(R.id.tv_charge_time, item.getCreateTime());
        TextView tvOrderAmount = helper.getView(R.id.tv_order_amount);
        try {
            // The amount is divided by 100 through StringParser.divide and put into the z_n2
            // template; if any step throws, the amount view keeps the text the recycled row
            // already had.
            String balance = StringParser.divide(item.getAmount(),"100", 0);
            String money = String.format(AppUtils.formatString(R.string.z_n2, balance));
            tvOrderAmount.setText(Html.fromHtml(money));
        } catch (Exception e) {
        }

        TextView tvChargeState = helper.getView(R.id.tv_charge_state);
        QzWdStatus ballWdStatus = QzWdStatus.getStatus(StringParser.parseInt(item.getStatus()));
        // The status color resource goes to SkinCompatResources.c together with the app context,
        // not the row's context.
        tvChargeState.setTextColor(SkinCompatResources.c(AppUtils.getContext(),ballWdStatus.getColor()));
        tvChargeState.setText(ballWdStatus.getText());

        View tvCopy = helper.getView(R.id.tv_copy);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemChildClickListener().b(RechargeQzListAdapter.this, v, position);
            }
        });
        boolean showReason = ballWdStatus == QzWdStatus.FAILURE;
        if(showReason){
            helper.setText(R.id.tv_mark, item.remark);
            helper.getView(R.id.tv_mark).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.tv_mark).setVisibility(View.GONE);
        }
    }
}
