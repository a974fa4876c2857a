/*
 * Binds one recharge record per row of layout z_wg: business name, payment order id, pay type, a
 * signed amount and a status label. The creation time, held in epoch milliseconds, is shown with
 * the z_q7 or z_q8 prefix plus the hour and minute when it falls on today or yesterday, and as a
 * full date and time otherwise. Taps on the copy view go to the adapter's item-child click
 * listener with the row position.
 */
package com.fennovik.android1.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.BallTkStatus;
import com.fennovik.android1.user.data.WallRechargeData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class RechargeListAdapter extends BaseQuickAdapter<WallRechargeData.RecordsBean,BaseViewHolder> {


    public RechargeListAdapter(@Nullable List<WallRechargeData.RecordsBean> data) {
        super(R.layout.z_wg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,WallRechargeData.RecordsBean item,int position) {
        helper.setText(R.id.tv_title,item.getBusinessName());

        helper.setText(R.id.tv_order_num,item.getPayOrderId());
        // The time is turned into a string because millisToDate parses it back into a long.
        helper.setText(R.id.tv_charge_time,formatChargeTime(""+item.getCreateTime()));
        helper.setText(R.id.tv_pay_type,item.getPayType());
        TextView tvOrderAmount = helper.getView(R.id.tv_order_amount);
        if (TextUtils.isEmpty(item.getAmount())){
            tvOrderAmount.setText("");
        }else{
            // Amounts without a minus sign get a leading plus: "50" shows as "+50" and "-50" stays
            // as it is.
            if (!item.getAmount().contains("-")){
                tvOrderAmount.setText("+"+item.getAmount());
            }else
            {
                tvOrderAmount.setText(item.getAmount());
            }
        }

        TextView tvChargeState = helper.getView(R.id.tv_charge_state);
        // The numeric status picks a BallTkStatus; its color tints the amount and its text fills
        // the state label.
        BallTkStatus ballTkStatus = BallTkStatus.getStatus(StringParser.parseInt(item.getStatus()));
        tvOrderAmount.setTextColor(ballTkStatus.getColor());
        tvChargeState.setText(ballTkStatus.getText());

        View tvCopy= helper.getView(R.id.tv_copy);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured when this row was bound is the one handed to the listener.
                getOnItemChildClickListener().b(RechargeListAdapter.this, v, position);
            }
        });
    }

    private String formatChargeTime(String tm) {
        // Days are compared as yyyyMMdd integers in the device's default time zone: d2 is the
        // current day and d0 is the day 24 hours earlier. A record whose day number equals d2 gets
        // the z_q7 prefix, one equal to d0 gets z_q8, and any other gets the full date.
        String days = millisToDate(tm,"yyyyMMdd");
        String dContent = "";
        int d1 = StringParser.parseInt(days);
        String days1 =millisToDate(System.currentTimeMillis()+"", "yyyyMMdd");
        int d2 = StringParser.parseInt(days1);
        String days0 =millisToDate((System.currentTimeMillis()-24L*3600*1000)+"", "yyyyMMdd");
        int d0 = StringParser.parseInt(days0);
        if (d1 == d2) {
            dContent = AppUtils.getString(R.string.z_q7)+millisToDate(tm,"HH:mm");
        } else if (d1 == d0) {
            dContent = AppUtils.getString(R.string.z_q8)+millisToDate(tm,"HH:mm");
        } else {
            dContent = millisToDate(tm,"yyyy-MM-dd HH:mm");
        }
        return dContent;
    }

    private String millisToDate(String millis,String format) {
        try {
            Date date = new Date(Long.valueOf(millis));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            return simpleDateFormat.format(date);
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }
}
