package com.fennovik.android1.user.ui.account.activity;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fennovik.android1.common.base.BaseFragmentStateAdapter;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.ui.account.fragment.UserCollectionFrament;

import java.util.ArrayList;

@Route
public class UserCollectionActivity extends SystemBarActivity {
    int type;
    long userId;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    CommonTitleBar titleBar;

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {
        // Relies on titleBar having been assigned in initView.
        titleBar.getLeftImageButton().setOnClickListener(v->onLeftClick(v));
    }

    private void onLeftClick(View v) {
        //返回按钮
        finish();
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        // type defaults to 1, which gives three tabs. Any other value gives two. A missing userId
        // becomes 1.
        type = intent.getIntExtra("type", 1);
        userId = intent.getLongExtra("userId", 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_vg;
    }

    @Override
    protected void initView() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout_collection);
        viewPager = (ViewPager) findViewById(R.id.vp_collection);
        titleBar = (CommonTitleBar) findView(R.id.commonTitleBar);


        // Titles and fragments are added in pairs, so tab i always shows fragment i. Kinds 1 to 3
        // are collections and 4 and 5 are browsing history.
        if (type == 1) {
            titles.add("头条");
            fragments.add(UserCollectionFrament.newInstance(1, userId));

            titles.add("贴子");
            fragments.add(UserCollectionFrament.newInstance(2, userId));

            titles.add("微视频");
            fragments.add(UserCollectionFrament.newInstance(3, userId));

            titleBar.setCenterTitle("我的收藏");
        } else {
            titles.add("头条");
            fragments.add(UserCollectionFrament.newInstance(4, userId));

            titles.add("贴子");
            fragments.add(UserCollectionFrament.newInstance(5, userId));

            titleBar.setCenterTitle("我的浏览");
        }

        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);
        tabLayout.t(viewPager, titles);
        // Always opens on the first tab, whichever set was built.
        tabLayout.setCurrentTab(0);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int position) {
            }

            @Override
            public void b(int position) {
                VibratorManager.INSTANCE.vibrate();
            }
        });
    }

    @Override
    protected void initData() {

    }

}
