/*
 * Binds saved payout accounts to layout z_ww in two shapes chosen by getBankType. Type "1" shows
 * an account line and a name line, each with a string prefix, over a fixed background and logo;
 * any other type shows bank name, holder name and a grouped card number, with background and logo
 * looked up by bank name in BankConfigUtils. The adapter starts with an empty list that is filled
 * later through the base adapter. Taps on tv_un_band are registered as child clicks, so whoever
 * owns the adapter decides what they do.
 */
package com.fennovik.android1.user.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.helper.span.TextSpanHelper;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.data.WdAccount;
import com.fennovik.android1.user.utils.BankConfigUtils;

import java.util.ArrayList;

public class WdAccountListAdapter extends BaseQuickAdapter<WdAccount, BaseViewHolder> {

    public WdAccountListAdapter() {
        super(R.layout.z_ww, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, WdAccount item, int position) {
        ViewGroup layoutBg = (ViewGroup) helper.getView(R.id.layout_bg);
        ImageView ivLogo = (ImageView) helper.getView(R.id.iv_logo);

        ViewGroup layoutBankName = (ViewGroup) helper.getView(R.id.layout_bank_name);
        TextView tvBankName = (TextView) helper.getView(R.id.tv_bank_name);
        TextView tvBankAccountName = (TextView) helper.getView(R.id.tv_bank_account_name);
        TextView bankAccountNum = (TextView) helper.getView(R.id.tv_bank_account_num);
        // The typeface is set on each bind, so recycled rows always get it too.
        bankAccountNum.setTypeface(TextSpanHelper.getTypeface());
        TextView tvAliPayAccountNum = (TextView) helper.getView(R.id.tv_ali_pay_account_num);
        TextView tvAliPayAccountName = (TextView) helper.getView(R.id.tv_ali_pay_account_name);
        helper.addOnClickListener(R.id.tv_un_band);

        // All four type-specific views are hidden first and only those for this row's type are
        // shown again, so a recycled row that last held the other type keeps none of its views
        // visible.
        layoutBankName.setVisibility(View.GONE);
        bankAccountNum.setVisibility(View.GONE);
        tvAliPayAccountNum.setVisibility(View.GONE);
        tvAliPayAccountName.setVisibility(View.GONE);
        String type = item.getBankType();
        // "1".equals keeps a null bank type from throwing; null falls into the bank-card branch.
        boolean isAliPay = "1".equals(type);
        // The name is formatted once and used by both branches: after the z_qq prefix in the
        // first, on its own in the second.
        String name = StringUtils.formatName(item.getName());
        if (isAliPay) {
            tvAliPayAccountNum.setVisibility(View.VISIBLE);
            tvAliPayAccountName.setVisibility(View.VISIBLE);
            String num = item.getAccount();
            tvAliPayAccountNum.setText(AppUtils.getString(R.string.z_q6) + StringUtils.formatAccount(num));
            tvAliPayAccountName.setText(AppUtils.getString(R.string.z_qq) + name);
            layoutBg.setBackgroundResource(R.drawable.z_z7);
            ivLogo.setImageResource(R.drawable.z_vc);
        } else {
            layoutBankName.setVisibility(View.VISIBLE);
            bankAccountNum.setVisibility(View.VISIBLE);
            tvBankName.setText(item.getBankName());
            tvBankAccountName.setText(name);
            bankAccountNum.setText(StringUtils.formatCardNumber(item.getAccount(), true, 4, 4, 4));
            // Background and logo both come from the bank name, so a bank's card row gets that
            // bank's look.
            int bgId = BankConfigUtils.getBackgroundRes(item.getBankName());
            layoutBg.setBackgroundResource(bgId);
            int logoId = BankConfigUtils.getLogoRes(item.getBankName());
            ivLogo.setImageResource(logoId);
        }
    }
}
