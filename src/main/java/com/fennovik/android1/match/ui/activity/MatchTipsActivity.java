/*
 * Shows the in-app match info settings page under a custom title bar. initView hides the web icon
 * and confirm button, sets the title text and sizes a placeholder view to the status bar height;
 * initData and bindEvent do nothing.
 */
package com.fennovik.android1.match.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.statusbar.StatusBarUtils;
import com.fennovik.android1.match.R;

public class MatchTipsActivity extends SystemBarActivity {

    @Override
    protected void initImmersionBar() {
        ImmersionBar.q0(this)
                .i0(R.color.transparent)
                .Q(getNavigationBarColor())
                .k0(false)
                .H();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_match_tips;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_shore_web).setVisibility(View.GONE);
        View statusBar=findViewById(R.id.statusbar_new);
        // The height is written into the view's current LayoutParams object without calling
        // setLayoutParams, and the view is then made visible.
        ViewGroup.LayoutParams parames=statusBar.getLayoutParams();
        parames.height= StatusBarUtils.getStatusBarHeight(this);
        statusBar.setVisibility(View.VISIBLE);
        ((TextView) findView(R.id.titlebar_title)).setText("APP内比赛信息设置");
        findView(R.id.tv_title_bar_sure).setVisibility(View.GONE);
    }

    @Override
    protected void bindEvent() {

    }


}
