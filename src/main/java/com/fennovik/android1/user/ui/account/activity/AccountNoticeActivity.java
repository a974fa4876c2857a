/*
 * Shows a notice setting as a switch that bindEvent turns on, under a title bar whose action 2
 * closes the screen.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.common.widget.SuperTextView;
import com.fennovik.android1.user.R;

public class AccountNoticeActivity  extends SystemBarActivity {

    SuperTextView noticeView;
    CommonTitleBar titleBar;

    /**
     * Uses the views found in initView, so it needs initView to have run first.
     */
    @Override
    protected void bindEvent() {
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(final View v, final int action, final String extra) {
                // Only action 2 closes this screen, whereas the invite screens also accept action
                // 1.
                if(action == 2){
                    finish();
                }
            }
        });
        // The switch is checked before its listener is attached, so setting the starting state
        // does not reach onNoticeChecked.
        noticeView.setSwitchChecked(true);
        noticeView.setSwitchCheckedChangeListener((button, isChecked) -> onNoticeChecked(button, isChecked));
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_bj;
    }

    @Override
    protected void initView() {
        noticeView = findViewById(R.id.stvNotice);
        titleBar = findViewById(R.id.commonTitleBar);
    }

    private static void onNoticeChecked(CompoundButton button, boolean isChecked) {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(final View view) {

    }
}
