/*
 * Shows the VIP tier screen: one tab and page per tier, with a header for the user's own tier and
 * its expiry. initData reads an optional VipHomeParam from the "param" extra, shows loading and
 * asks the view model for the tier list. The vipListResult observer builds the tab names and
 * pages, attaches them to the pager and tab strip, then passes the user's VIP info to every page
 * and picks a tab. Each later successful vipInfoResult redraws the header, updates the pages and
 * reselects the tab. Leaving by the back button or back key returns RESULT_OK to the caller.
 */
package com.fennovik.android1.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.data.live.UserVipInfo;
import com.fennovik.android1.baselib.data.live.data.entity.VipData;
import com.fennovik.android1.baselib.data.live.data.entity.VipHomeParam;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseFragmentStateAdapter;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.fragment.VipDataFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.statusbar.StatusBarUtils;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.common.utils.TimeUtil;
import com.fennovik.android1.common.vm.VipHomeVM;
import com.fennovik.android1.manager.VibratorManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 贵族中心
 *
 * */
public class VipHomeActivity extends SystemBarActivity {
    /**
     * Parallel to fragments: entry i is the title of the tab whose page is fragments.get(i). Only
     * the tier-list observer adds to either list.
     */
    private List<String> tabNames = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private VipHomeVM viewModel;
    private RelativeLayout backLayout;
    private TextView vipStateText;
    private TextView vipTimeText;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private PlaceholderView placeholderView;

    @Override
    public int getLayoutId() {
        return R.layout.z_8;
    }

    @Override
    protected void initView() {
        // Sets the spacer view to the status bar height so the header starts just below the status
        // bar.
        View statusView = findView(R.id.statusView);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusView.setLayoutParams(layoutParams);
        backLayout = findViewById(R.id.rlBack);
        vipStateText = findView(R.id.tvVipState);
        vipTimeText = findView(R.id.tvVipTime);
        tabLayout = findView(R.id.tabLayout);
        viewPager = findView(R.id.viewPager);
        placeholderView = findView(R.id.placeholder);
    }

    @Override
    protected void bindEvent() {
        backLayout.setOnClickListener(v -> onBackClick(v));
        // Retry reruns initData, which reads the intent param again and reloads the tier list.
        placeholderView.setPageErrorRetryListener(v -> initData());
        viewModel.vipListResult.observe(this, new Observer<LiveDataResult<List<VipData>>>() {
            @Override
            public void onChanged(LiveDataResult<List<VipData>> result) {
                // Loading is hidden before any branch, so success, empty and error results all
                // replace the loading state.
                hidePageLoading();
                if (result != null && result.isSuccessed()) {
                    if (result.getData() != null && !result.getData().isEmpty()) {
                        updateVipInfo();
                        for (VipData vipItem : result.getData()) {
                            tabNames.add(vipItem.getName());
                            fragments.add(VipDataFragment.newInstance(vipItem));
                        }
                        if (tabNames.isEmpty() || fragments.isEmpty()) {
                            showPageEmpty("");
                        } else {
                            BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
                            viewPager.setAdapter(adapter);
                            // A limit equal to the page count keeps every tier page alive while
                            // swiping instead of recreating it.
                            viewPager.setOffscreenPageLimit(fragments.size());
                            // Splits the screen width evenly so all tabs fit on one screen. For
                            // example, a 1080 px screen with 4 tiers gives 270 px per tab.
                            float tabWidth = DisplayUtil.getScreenWidth(getContext()) * 1.0f / tabNames.size();
                            tabLayout.setTabWidth(tabWidth);
                            tabLayout.t(viewPager, tabNames);
                            VibratorManager.INSTANCE.attachFeedback(tabLayout);
                            // Runs only after the pages exist. refreshFragments returns without
                            // work if the user's VIP info has not arrived yet; in that case the
                            // vipInfoResult observer fills it in later.
                            refreshFragments();
                            selectCurrentTab();
                        }
                    } else {
                        showPageEmpty("");
                    }
                } else {
                    showPageError("");
                }
            }
        });
        viewModel.vipInfoResult.observe(this, new Observer<LiveDataResult<UserVipInfo>>() {
            @Override
            public void onChanged(LiveDataResult<UserVipInfo> result) {
                // Only a successful result changes the screen; a failed or null one leaves the
                // header and pages as they were.
                if(result != null && result.isSuccessed()) {
                    updateVipInfo();
                    refreshFragments();
                    selectCurrentTab();
                }
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(VipHomeVM.class);
        viewModel.setOwner(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // The param is optional. A missing extra, or one of another type, leaves the view
            // model's param unchanged.
            Serializable serializableParam = intent.getSerializableExtra("param");
            if (serializableParam instanceof VipHomeParam) {
                viewModel.setParam((VipHomeParam) serializableParam);
            }
        }
        // Loading stays visible until the vipListResult observer hides it.
        showPageLoading();
        viewModel.loadVipConfig();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.q0(this)
                .i0(R.color.transparent)
                .Q(getNavigationBarColor())
                .k0(false)
                .H();
    }

    /**
     * Every exit path sets RESULT_OK, so the fragment that launched this screen through start gets
     * a result with its request code.
     */
    private void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void updateVipInfo() {
        UserVipInfo vipInfo = viewModel.getVipInfo();
        // Missing info, a non-VIP user or an expiry not after the current time all show the
        // invitation text and hide the expiry line.
        if(vipInfo == null || !vipInfo.isVip() || !isVipValid(vipInfo)) {
            vipStateText.setText("成为贵族，万众瞩目");
            vipTimeText.setVisibility(View.GONE);
            return;
        }
        String vipName = vipInfo.getName();
        String gradeText = "您的贵族身份为：" + vipName;
        vipStateText.setText(gradeText);
        String expireDate = vipInfo.getExpireDate();
        // The expiry is expected as "yyyy-MM-dd HH:mm:ss" and shown as "yyyy/MM/dd". If parsing
        // fails or the formatted text is empty, the raw string is shown unchanged.
        Date date = TimeUtil.parseDate(expireDate, "yyyy-MM-dd HH:mm:ss");
        if(date != null) {
            String formatDate = TimeUtil.formatDate(date, "yyyy/MM/dd");
            if(!TextUtils.isEmpty(formatDate)) {
                expireDate = formatDate;
            }
        }
        String timeText = "截止日期：" + expireDate;
        vipTimeText.setText(timeText);
        vipTimeText.setVisibility(View.VISIBLE);
    }

    private boolean isVipValid(UserVipInfo vipInfo) {
        // Valid only when the parsed expiry time in milliseconds is strictly later than the
        // current time.
        long vipExpireTime = TimeUtil.toMillis("yyyy-MM-dd HH:mm:ss", vipInfo.getExpireDate());
        return vipExpireTime > System.currentTimeMillis();
    }

    private void onBackClick(View v) {
        finishWithResult();
    }

    /**
     * Reloads only the user's VIP info, not the tier list, so the tabs stay as they are.
     */
    public void refreshData() {
        viewModel.loadVipInfo();
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    public void onBackPressed() {
        // The result is set before super so it is already in place when the activity finishes.
        finishWithResult();
        super.onBackPressed();
    }

    /**
     * Chooses the tab in this order: the param's tab name, then the user's tier name, then the
     * last tab. For example, with tabs [A, B, C], no param and user tier "B", index 1 is chosen.
     * An unmatched name picks index 2.
     */
    private void selectCurrentTab() {
        if(tabNames.isEmpty()) {
            return;
        }
        String selectedName = "";
        if(viewModel.getParam() != null) {
            selectedName = viewModel.getParam().getTabName();
        }
        if(TextUtils.isEmpty(selectedName)) {
            UserVipInfo vipInfo = viewModel.getVipInfo();
            if(vipInfo != null) {
                selectedName = vipInfo.getName();
            }
        }
        int tabIndex = -1;
        if(!TextUtils.isEmpty(selectedName)) {
            tabIndex = tabNames.indexOf(selectedName);
        }
        if(tabIndex == -1) {
            tabIndex = tabNames.size() - 1;
        }
        tabLayout.setCurrentTab(tabIndex);
    }

    /**
     * Gives each VipDataFragment page the same UserVipInfo object. Pages of any other type are
     * skipped.
     */
    private void refreshFragments(){
        // Any exception is printed and swallowed, so a failing page cannot crash the screen.
        try{
            UserVipInfo vipInfo = viewModel.getVipInfo();
            if(vipInfo == null || fragments == null || fragments.isEmpty()) {
                return;
            }
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if(fragment instanceof VipDataFragment) {
                    VipDataFragment dataFragment = (VipDataFragment)fragment;
                    dataFragment.setUserVipInfo(vipInfo);
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a Fragment owner launches the screen; a null owner or any other LifecycleOwner does
     * nothing. The request code comes back in that fragment's onActivityResult.
     */
    public static void start(LifecycleOwner lifecycleOwner, int requestCode, VipHomeParam param) {
        if(lifecycleOwner == null) {
            return;
        }
        if(lifecycleOwner instanceof Fragment) {
            Fragment fragment = (Fragment)lifecycleOwner;
            Intent intent = new Intent(fragment.getActivity(), VipHomeActivity.class);
            intent.putExtra("param", param);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

}
