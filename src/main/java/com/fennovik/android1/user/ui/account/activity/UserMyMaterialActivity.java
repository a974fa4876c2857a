/*
 * Shows two tabs, "订阅" and "购买", each holding a fragment built through ARouter. Both fragments get
 * the same MaterialParams object, which carries the user id from the "user_id" intent extra.
 * initData reads userId and the views, so getIntentData and initView must have run before it.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.information.data.MaterialParams;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 我的有料
 */

public class UserMyMaterialActivity extends SystemBarActivity {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private CommonTitleBar titleBar;
    /**
     * Stays 0 when the intent has no "user_id" extra, so the params then carry "0".
     */
    private long userId;//传过来的id


    @Override
    public int getLayoutId() {
        return R.layout.z_vq;
    }

    @Override
    protected void processClick(View v) {
    }

    private void handleTitleBarAction(View v, int action, String extra) {
        // Title-bar actions 1 and 2 both close the screen; any other action does nothing.
        if (action == 2 || action == 1) {
            finish();
        }
    }


    @Override
    protected void bindEvent() {
        titleBar.setListener((parent, action, extra) -> handleTitleBarAction(parent, action, extra));
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        userId = getIntent().getLongExtra("user_id", 0);
    }

    @Override
    protected void initData() {
        List<String> tabTitles = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();

        tabTitles.add("订阅");
        tabTitles.add("购买");

        MaterialParams params = new MaterialParams();
        // Set once, so both tabs query the same user.
        params.setUserId(String.valueOf(userId));

        // The routes must resolve to Fragment instances for these casts to succeed; both receive
        // the same params instance under the "params" key.
        Fragment subscribeFragment = (Fragment) ARouter.getInstance().build("/INFORMATION/MaterialSubscribeFragment").S("params",params).A();
        Fragment purchaseFragment = (Fragment) ARouter.getInstance().build("/INFORMATION/MaterialConsumeFragment").S("params",params).A();

        fragmentList.add(subscribeFragment);
        fragmentList.add(purchaseFragment);

        // Titles and fragments are matched by index, so the two lists must stay in the same order.
        CommonFragmentStateAdapter stateAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragmentList, tabTitles);
        viewPager.setAdapter(stateAdapter);
        // With a limit of 2 both pages stay alive when switching tabs.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.t(viewPager, tabTitles);

        // Tab interaction on this tab layout is wired to VibratorManager feedback.
        VibratorManager.INSTANCE.attachFeedback(tabLayout);
    }

    @Override
    protected void initView() {
        titleBar = this.findViewById(R.id.commonTitleBar);

        tabLayout = findViewById(R.id.xtablayout_info);
        viewPager = this.findViewById(R.id.viewpager);

        initExtraViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initExtraViews() {

    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }
}
