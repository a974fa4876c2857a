/*
 * Loads a PersonalInfo for the logged-in user through MyPublishVM and builds the tabs when the
 * LiveData result arrives. initData (or a retry) calls loadPersonalInfo, the observer set in
 * bindEvent receives the result, and setupTabs fills the parallel title and fragment lists.
 * Accounts that are anchors, or have a nonzero editor or prophecy-author flag, see the tab bar and
 * may get extra tabs besides posts. All other accounts get only the post tab, with the bar hidden.
 * initVM must create viewModel before bindEvent observes it.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.information.data.AnchorZoneParams;
import com.fennovik.android1.information.data.PersonalInfo;
import com.fennovik.android1.information.data.ZoneParams;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.ui.account.activity.vm.MyPublishVM;

import java.util.ArrayList;

/**
 * @Description: 我的发表
 */

public class UserMyPublishActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private PlaceholderView placeholderView;
    private RelativeLayout tabContainer;

    private CommonFragmentStateAdapter pagerAdapter;
    private MyPublishVM viewModel;
    /**
     * Filled by setupTabs in step with tabTitles; index i of each list describes the same page.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> tabTitles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.z_b7;
    }


    /**
     * 初始化Tabs
     */
    private void setupTabs(PersonalInfo info) {
        // The bar is shown if any flag is set, but extra tabs need an exact value. With isAnchor
        // false, isEditor 0 and isProphecyAuthor 2, this branch runs and the bar is visible, but
        // neither the `== 1` check below passes, so only the post tab is added.
        if (info.isAnchor() || info.getIsEditor() != 0
                || info.getIsProphecyAuthor() != 0) {
            tabContainer.setVisibility(View.VISIBLE);

            // Counts are shown in the title, e.g. a post count of 5 gives "帖子(5)".
            tabTitles.add("帖子" + "(" + info.getPostCount() + ")");
            Fragment persioalPostReleaseFragment = (Fragment)ARouter.getInstance().build("/INFORMATION/PersonalPostReleaseFragment")
                    .A();
            Bundle bundle = new Bundle();
            // The post fragment gets a ZoneParams in a Bundle under "params", with the user id as
            // a string and this activity's hashCode as parent hash code.
            bundle.putSerializable("params",new ZoneParams()
                    .setUserId(""+info.getUserId()).setParentHashCode(hashCode()));
            persioalPostReleaseFragment.setArguments(bundle);
            fragments.add(persioalPostReleaseFragment);

            // Only anchors get the dynamic tab, whose AnchorZoneParams carry the anchor id, the
            // user id, index 0 and the parent hash code.
            if (info.isAnchor()) {
                tabTitles.add("动态" + "(" + info.getDynamicCount() + ")");
                AnchorZoneParams anchorZoneParams = (AnchorZoneParams)new AnchorZoneParams()
                        .setAnchorId(info.getAnchorId())
                        .setUserId(""+info.getUserId())
                        .setIndex(0)
                        .setParentHashCode(hashCode());

                Fragment fragment = (Fragment) ARouter.getInstance().build("/LIVEzone/AnchorDynamicFragment")
                        .S("params",anchorZoneParams)
                        .A();
                fragments.add(fragment);
            }

            // Exactly 1 is required here, unlike the nonzero test above.
            if (info.getIsProphecyAuthor() == 1) {
                tabTitles.add("有料" + "(" + info.getInformationCount() + ")");
                // The fragment gets a new PersonalInfo holding only the user id, not the full
                // info.
                PersonalInfo personalInfo = new PersonalInfo();
                personalInfo.setUserId(info.getUserId());
                Fragment fragment = (Fragment) ARouter.getInstance().build("/INFORMATION/MaterialPublishFragment")
                        .S("personalInfo", personalInfo)
                        .A();
                fragments.add(fragment);
            }

            // Exactly 1 is required; this tab passes its values as separate extras: the user id
            // string, type -1, index 0 and the parent hash code.
            if (info.getIsEditor() == 1) {
                tabTitles.add("头条" + "(" + info.getArticleCount() + ")");

                Fragment fragment = (Fragment) ARouter.getInstance().build("/INFORMATION/InfoZonePublishFragment")
                        .U("personal_user_id", ""+info.getUserId())
                        .O("type", -1)
                        .O("index",0)
                        .O("parentHashCode",hashCode())
                        .A();
                fragments.add(fragment);
            }
        } else {
            // With no flags set, the tab bar is hidden and only a single post page is shown, built
            // the same way as above.
            tabContainer.setVisibility(View.GONE);
            //仅一个帖子Tab
            tabTitles.add("帖子" + "(" + info.getPostCount() + ")");
            Fragment persioalPostReleaseFragment = (Fragment)ARouter.getInstance().build("/INFORMATION/PersonalPostReleaseFragment")
                    .A();
            Bundle bundle = new Bundle();
            bundle.putSerializable("params",new ZoneParams()
                    .setUserId(""+info.getUserId()).setParentHashCode(hashCode()));
            persioalPostReleaseFragment.setArguments(bundle);

            fragments.add(persioalPostReleaseFragment);
        }
        // The adapter gets no titles; titles reach the tab layout through tabLayout.t together
        // with the pager.
        pagerAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Keeps every page (1 to 4) alive across tab switches.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.t(viewPager, tabTitles);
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
    protected void processClick(View v) {
    }

    private void handleTitleBarAction(View v, int action, String extra) {
        if (action == 2 || action == 1) {
            finish();
        }
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((parent, action, extra) -> handleTitleBarAction(parent, action, extra));
        // Every result first hides the page loading. Success with data builds the tabs, success
        // with null data shows the empty page, and failure shows the error page with an empty
        // message.
        viewModel.personalInfo.observe(this, new Observer<LiveDataResult<PersonalInfo>>() {
            @Override
            public void onChanged(LiveDataResult<PersonalInfo> result) {
                hidePageLoading();
                if (result.isSuccessed()) {
                    if (result.getData() != null) {
                        PersonalInfo info = result.getData();
                        //根据PersonalInfo对象isAnchor、proethy 、Editor 来决策显示Tabs
                        //帖子x/动态x/有料x/头条x
                        setupTabs(info);
                    } else {
                        //数据空状态
                        showPageEmpty();
                    }
                } else {
                    showPageError("");
                }
            }
        });
        // Retry only reloads when a user is logged in; otherwise the tap does nothing.
        setPageErrorRetryListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                UserInfo user = LoginManager.getUserInfo();
                if (user != null) {
                    showPageLoading();
                    viewModel.loadPersonalInfo(user.getUid());
                }
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }


    @Override
    protected void initData() {
        //从UserInfo中取得uid
        UserInfo user = LoginManager.getUserInfo();
        // With no logged-in user, no loading is shown and no request is made.
        if (user != null) {
            showPageLoading();
            viewModel.loadPersonalInfo(user.getUid());
        }
    }

    @Override
    protected void initVM() {
        // Runs before bindEvent reads viewModel.personalInfo, or the observer setup would hit a
        // null field.
        viewModel = getViewModel(MyPublishVM.class);

    }

    @Override
    protected void initView() {
        titleBar = this.findViewById(R.id.commonTitleBar);
        placeholderView = findViewById(R.id.placeView);
        tabContainer = findViewById(R.id.rl_tab_container);
        tabLayout = findViewById(R.id.xtablayout_info);
        viewPager = this.findViewById(R.id.viewpager);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    /**
     * Returns the placeView found in initView; it is null until initView has run.
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
