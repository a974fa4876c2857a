/*
 * Lists visitor records, showing a masked mobile number, the creation time without its last
 * colon-separated part, and a commission value divided by 100.
 */
package com.fennovik.android1.user.ui.account.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.VisitorRecord;

import java.util.List;

// 访问记录
public class VisitorRecordAdapter extends BaseQuickAdapter<VisitorRecord.RecordsBean, BaseViewHolder> {
    public VisitorRecordAdapter(@Nullable List<VisitorRecord.RecordsBean> data) {
        super(R.layout.z_wx, data);
    }

    /**
     * Masks the characters at indexes 3 to 6, so "12345678901" becomes "123****8901". Strings of 7
     * or fewer characters are returned unmasked, and null or empty input gives an empty string.
     */
    public static String maskMobile(String mobile) {
        // 检查输入的mobile是否为空或null
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        // 检查mobile长度是否足够进行脱敏
        if (mobile.length() >= 8) {
            // 提供的mobile长度足够，进行脱敏处理
            return mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
        } else {
            // 如果mobile长度不足以进行脱敏，返回原始mobile
            return mobile;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, VisitorRecord.RecordsBean it, int position) {
        if (it == null) {
            return;
        }
        holder.setText(R.id.tv_phone, maskMobile(it.getMobile()));
        // Cuts at the last colon, so "10:20:30" shows as "10:20"; an empty or null value is passed
        // through unchanged.
        holder.setText(R.id.tv_time, TextUtils.isEmpty(it.getCreateTsStr()) ? it.getCreateTsStr() : it.getCreateTsStr().substring(0, it.getCreateTsStr().lastIndexOf(":")));
        holder.setText(R.id.tv_score, "+ " + (it.getCommiss() / 100));
    }
}
