/*
 * Binds remittance records to rows of the z_wb layout. convert fills in a fixed label, the masked
 * account, the creation time cut at its last colon, the amount with a minus sign, and a coloured
 * status. The static maskAccount method does the masking and can also be called from outside the
 * adapter.
 */
package com.fennovik.android1.user.ui.account.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.RemittanceRecord;

import java.util.List;

public class WdRecordAdapter extends BaseQuickAdapter<RemittanceRecord.RecordsBean, BaseViewHolder> {
    /**
     * Indexed by the record's status, so 0, 1 and 2 map to pending review, accepted and completed.
     * statusColors is read with the same index, so both arrays must keep the same length and
     * order.
     */
    private String[] statusTexts = {"待审核", "已受理", "已完成"};
    private String[] statusColors = {"#CB9A66", "#333333", "#89db89"};

    public WdRecordAdapter(@Nullable List<RemittanceRecord.RecordsBean> data) {
        super(R.layout.z_wb, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RemittanceRecord.RecordsBean item, int position) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_wd, StringChartEncrypt.tx + "到");
        helper.setText(R.id.tv_wd_account, maskAccount(item.getAccount()));
        // Drops the last colon-separated part, so "12:30:45" shows as "12:30"; an empty or null
        // time is passed through unchanged.
        helper.setText(R.id.tv_time, !TextUtils.isEmpty(item.getCreateTime()) ? item.getCreateTime().substring(0, item.getCreateTime().lastIndexOf(":")) : item.getCreateTime());
        // The stored amount is divided by 100 and shown with a leading minus as an outgoing sum.
        helper.setText(R.id.tv_money, "-" + item.getMoney() / 100);
        // A status outside 0 to 2 throws, and tv_status is then cleared so a recycled row
        // shows no status text.
        try {
            helper.setText(R.id.tv_status, statusTexts[item.getStatus()]);
            helper.setTextColor(R.id.tv_status, Color.parseColor(statusColors[item.getStatus()]));
        } catch (Exception ex) {
            helper.setText(R.id.tv_status, "");
        }
    }

    /**
     * 交易账号处理
     *
     * @param txzh 交易账号
     */
    public static String maskAccount(String txzh) {
        // Keeps the first and last characters and stars everything between, so "abcd" becomes
        // "a**d" and "abc" becomes "a*c". Strings of one or two characters come back unchanged,
        // and null or empty gives "".
        if (!TextUtils.isEmpty(txzh)) {
            if (txzh.length() >= 3) {
                StringBuilder sbNewZh = new StringBuilder();
                for (int i = 0; i < txzh.length(); i++) {
                    if (i == 0) {  //第一位
                        sbNewZh.append(txzh.substring(0, 1));
                    } else if (i == txzh.length() - 1) { //最后一位
                        sbNewZh.append(txzh.substring(txzh.length() - 1, txzh.length()));
                    } else {
                        sbNewZh.append("*");
                    }
                }
                txzh = sbNewZh.toString();
            }
        } else {
            txzh = "";
        }
        return txzh;
    }
}
