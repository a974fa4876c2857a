/*
 * Binds exchange history rows into R.layout.z_wm: creation time, exchanged amount, gained amount
 * with two decimals, and a colored status text. All binding runs inside one try block. An
 * exception partway through leaves the remaining views showing whatever a recycled holder last
 * had, and only a stack trace is printed.
 */
package com.fennovik.android1.user.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.ui.member.bean.MemberQiupiaoChangeQiuzuanHistoryiBean;

import java.text.DecimalFormat;
import java.util.List;

public class PrizeHistoryAdapter extends BaseQuickAdapter<MemberQiupiaoChangeQiuzuanHistoryiBean.ListBean, BaseViewHolder> {

    public PrizeHistoryAdapter(@Nullable List<MemberQiupiaoChangeQiuzuanHistoryiBean.ListBean> data) {
        super(R.layout.z_wm, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberQiupiaoChangeQiuzuanHistoryiBean.ListBean item, int position) {
        try {
            helper.setText(R.id.tv_integral_createtime,item.getCreateTime());
            helper.setText(R.id.tv_integral_exchangeamount,item.getExchangeAmount()+"");

            // If formatting the gained amount throws, the raw value is shown through string
            // concatenation instead.
            try {
                DecimalFormat decimalFormat=new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                helper.setText(R.id.tv_integral_gainAmount,decimalFormat.format(item.getGainAmount()));
            } catch (Exception e){
                helper.setText(R.id.tv_integral_gainAmount,item.getGainAmount()+"");
            }
            TextView statusView = (TextView)helper.getView(R.id.tv_integral_status);
            // Status 0 and status 1 each get their own text and color. Any other value, negatives
            // included, gets the third text and color.
            if(item.getStatus() == 0){
                helper.setText(R.id.tv_integral_status,"失败");
                statusView.setTextColor(Color.parseColor("#E43232"));
            }else if(item.getStatus() == 1){
                helper.setText(R.id.tv_integral_status,"成功");
                statusView.setTextColor(Color.parseColor("#77C48F"));
            }else{
                helper.setText(R.id.tv_integral_status,"兑换中");
                statusView.setTextColor(Color.parseColor("#FEAE2B"));

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
