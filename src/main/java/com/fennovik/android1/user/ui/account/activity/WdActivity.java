/*
 * Shows the withdrawal centre from amounts passed in as intent extras, and sends the user on to
 * choose an account or see the records. The first start method packs the uid, the amounts in fen
 * and the least amount as a string. initView reads them once and shows whole yuan. It keeps the
 * withdrawn and commission figures in fields because the records button needs them after setup.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.user.R;

/**
 * The withdrawal centre of the invite rewards: what was earned, withdrawn and may be withdrawn
 * (amounts in fen), the way to withdraw (Alipay or bank card) and the records.
 */
public class WdActivity extends SystemBarActivity {
    private CommonTitleBar titleBar;
    /**
     * Kept from the intent so the records screen can be opened with it later; 0 when the extra is
     * missing.
     */
    private int alreadyMoney;
    private int totalCommiss;

    public static void start(Activity activity, String uid, int alreadyMoney, int totalMoney, int totalCommiss, String leastMoney) {
        activity.startActivity(new Intent(activity, WdActivity.class)
                .putExtra("uid", uid)
                .putExtra("alreadyMoney", alreadyMoney)
                .putExtra("totalMoney", totalMoney)
                .putExtra("totalCommiss", totalCommiss)
                .putExtra("leastMoney", leastMoney));
    }

    /** Back to the centre already open (flags such as FLAG_ACTIVITY_CLEAR_TOP). */
    public static void start(Context context, int flags) {
        // This intent carries no extras, so a fresh instance made from it reads 0 for every amount
        // and an empty least amount.
        context.startActivity(new Intent(context, WdActivity.class).addFlags(flags));
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_wd;
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.commonTitleBar);
        titleBar.setCenterTitle(getString(R.string.z_ff));
        titleBar.setListener((v, action, extra) -> {
            // Action 2 from the title bar closes the screen; other actions are ignored.
            if (action == 2) {
                finish();
            }
        });
        // Integer division drops the fen: 12345 fen shows as 123, and a missing extra shows 0.
        Intent intent = getIntent();
        alreadyMoney = intent.getIntExtra("alreadyMoney", 0);
        totalCommiss = intent.getIntExtra("totalCommiss", 0);
        ((TextView) findView(R.id.tv_wd_total)).setText(getString(R.string.user_wd_total, intent.getIntExtra("totalMoney", 0) / 100));
        ((TextView) findView(R.id.tv_wd_already)).setText(getString(R.string.user_wd_already, alreadyMoney / 100));
        // A missing least amount is shown as an empty string rather than passing null into the
        // format.
        String least = intent.getStringExtra("leastMoney");
        ((TextView) findView(R.id.tv_wd_least)).setText(getString(R.string.user_wd_least, least == null ? "" : least));
    }

    @Override
    protected void bindEvent() {
        // The values 1 and 2 tell the account list which kind to show, Alipay or bank card, as the
        // buttons read.
        findView(R.id.tv_wd_alipay).setOnClickListener(v -> WdAccountListActivity.launch(this, 1));
        findView(R.id.tv_wd_bank).setOnClickListener(v -> WdAccountListActivity.launch(this, 2));
        findView(R.id.tv_wd_records).setOnClickListener(v -> WdRecordActivity.start(this, totalCommiss, alreadyMoney));
    }
}
