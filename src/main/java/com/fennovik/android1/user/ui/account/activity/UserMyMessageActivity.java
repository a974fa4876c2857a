/*
 * Shows three message tabs: two MyMessageFragment pages and one MySystemMessageFragment. The
 * MyMessageFragment pages get types 0 and 1 and the logged-in uid from LoginManager.getUid2() as a
 * string. Tab titles and fragments are matched by list index. The tab listener's b callback
 * triggers a vibration, and its a callback is empty.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.ui.account.fragment.MyMessageFragment;
import com.fennovik.android1.user.ui.account.fragment.MySystemMessageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 我的消息
 */

public class UserMyMessageActivity extends SystemBarActivity {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private CommonTitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.z_be;
    }

    @Override
    protected void processClick(View v) {
    }

    private void handleTitleBarAction(View v, int action, String extra) {
        // Actions 1 and 2 close the screen; other actions are ignored.
        if (action == 2 || action == 1) {
            finish();
        }
    }


    @Override
    protected void bindEvent() {
        titleBar.setListener((parent, action, extra) -> handleTitleBarAction(parent, action, extra));
    }

    @Override
    protected void initData() {
        List<String> tabTitles = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();

        // Title order must match fragmentList order below: index 0 and 1 are the two
        // MyMessageFragment types, and index 2 is the system tab.
        tabTitles.add("赞我的");
        tabTitles.add("评论/回复");
        tabTitles.add("系统");

        // Type 0 and type 1 pair with the first two titles; the uid is read separately for each
        // call.
        fragmentList.add(MyMessageFragment.newInstance(0,String.valueOf(LoginManager.getUid2())));
        fragmentList.add(MyMessageFragment.newInstance(1,String.valueOf(LoginManager.getUid2())));
        fragmentList.add(new MySystemMessageFragment());

        CommonFragmentStateAdapter stateAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragmentList, tabTitles);
        viewPager.setAdapter(stateAdapter);
        // A limit of 3 keeps all three pages alive.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        tabLayout.t(viewPager, tabTitles);
        // Starts on the first tab.
        tabLayout.setCurrentTab(0);

        // b calls VibratorManager.vibrate(); a has no body.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void b(int position) {
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void a(int position) {
            }
        });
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
