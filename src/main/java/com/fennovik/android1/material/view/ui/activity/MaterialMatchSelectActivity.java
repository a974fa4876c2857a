/*
 * Match-selection screen with two MaterialFootBallSelectFragment pages, one per sport type, plus a
 * publish button gated by the user's material status. materialStatus starts at -2 and is filled
 * from viewModel.materialUserData after getMaterialState requests. These requests are made by
 * initData when logged in, on login success, on resume after a non-authorised result, and on
 * publish clicks while status is unknown. A status of 1 switches both fragments into publish mode;
 * other known values send the user to MaterialAuthActivity. publishFlag, set from the launch
 * params or by a publish click, makes a later status of 1 replay the click automatically, and the
 * screen closes on the finish-match event from EventUtil.
 */
package com.fennovik.android1.material.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.github.zalsabex.support.content.res.SkinCompatResources;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.common.widget.ScoreInfoTabLayout;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.MaterialParams;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.material.model.entity.FinishMatchEvent;
import com.fennovik.android1.material.model.entity.MaterialMatchSelectParams;
import com.fennovik.android1.material.model.vm.MaterialMatchSelectVM;
import com.fennovik.android1.material.util.EventUtil;
import com.fennovik.android1.material.view.ui.fragemnt.MaterialBaseSelectFragment;
import com.fennovik.android1.material.view.ui.fragemnt.MaterialFootBallSelectFragment;
import com.fennovik.android1.material.view.widget.MaterialPublishTipDialog;
import com.scorenet.sncomponent.loglib.Logan;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 赛事选择
 */
public class MaterialMatchSelectActivity extends SystemBarActivity {

    private CommonTitleBar titleBar;
    private ScoreInfoTabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView publishView;
    private LinearLayout sortLayout;
    private MaterialFootBallSelectFragment footBallFragmentFirst;
    private MaterialFootBallSelectFragment footBallFragmentSecond;
    private MaterialMatchSelectVM viewModel;
    /**
     * -2 means never fetched and -1 is also treated as unknown; 1 allows publishing, and any other
     * value leads to the auth screen.
     */
    private int materialStatus = -2;
    /**
     * When true, a status of 1 arriving from the view model triggers the publish click again.
     */
    private boolean publishFlag = false;
    /**
     * Set once publish mode is entered; read through isPublished.
     */
    private boolean published;

    /**
     * Tab 1 maps to the second fragment; every other index, including 0, maps to the first.
     */
    private MaterialBaseSelectFragment currentFragment() {
        if (tabLayout.getCurrentTab() == 1) {
            return footBallFragmentSecond;
        } else {
            return footBallFragmentFirst;
        }
    }

    /**
     * Empty string when no user is logged in or the uid is null; otherwise the uid as text.
     */
    private String getUserIdString() {
        String userId = "";
        UserInfo userInfo = LoginManager.getUserInfo();
        if (userInfo != null && userInfo.getUid() != null) {
            userId = "" + userInfo.getUid();
        }
        return userId;
    }

    public static void start(Activity act, MaterialMatchSelectParams params) {
        if (act == null) {
            return;
        }
        Intent intent = new Intent(act, MaterialMatchSelectActivity.class);
        intent.putExtra("params", params);
        // REORDER_TO_FRONT brings an existing instance of this activity to the front instead of
        // stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        act.startActivity(intent);
    }

    public boolean isPublished() {
        return published;
    }

    private void onTitleBarClick(View v, int code, String title) {
        // Only action code 2 from the title bar is handled, by closing the screen.
        if (code == 2) {
            finish();
        }
    }

    public void refreshData() {
        // Re-runs the status request in initData, printing rather than propagating any exception.
        try {
            initData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onFinishMatchEvent(FinishMatchEvent event) {
        // Null events and events not marking a finished match are ignored.
        if (event != null && event.isFinishMatch()) {
            finish();
        }
    }

    private void showPublishTipDialog() {
        MaterialPublishTipDialog dialog = new MaterialPublishTipDialog(this);
        dialog.show();
    }

    @Override
    protected void bindEvent() {
        titleBar.setListener((v, action, extra) -> onTitleBarClick(v, action, extra));
        sortLayout.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Reloads data in whichever fragment matches the selected tab.
                MaterialBaseSelectFragment fragment = currentFragment();
                fragment.loadData();
            }
        });

        publishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NavigateToDetailUtil.isLogin()) {
                    Logan.log("0xMaterial/publish", "materialStatus=" + materialStatus);

                    // Unknown status: request it and return before publishFlag is set, so unless
                    // publishFlag is already true the result only updates materialStatus and a
                    // further click is needed.
                    if (materialStatus == -1 || materialStatus == -2) {
                        viewModel.getMaterialState(getUserIdString());
                        return;
                    }

                    // Authorised: hide the button and switch both pages into publish mode.
                    if (materialStatus == 1) {
                        publishView.setVisibility(View.GONE);
                        published = true;
                        footBallFragmentFirst.enterPublishMode();
                        footBallFragmentSecond.enterPublishMode();

                        // The tip is shown once per user id, e.g. uid 42 uses key
                        // KEY_MATERIAL_PUBLISH_TIP42; the flag is saved right after showing.
                        String key = "KEY_MATERIAL_PUBLISH_TIP" + getUserIdString();
                        boolean showTip = SpUtil.getBoolean(key, false);
                        if (!showTip) {
                            showPublishTipDialog();
                            SpUtil.putBoolean(key, true);
                        }
                    } else {
                        // Any status other than -2, -1 or 1 opens the authorisation screen.
                        MaterialAuthActivity.start(MaterialMatchSelectActivity.this);
                    }
                } else {
                    NavigateToDetailUtil.toLogin(MaterialMatchSelectActivity.this);
                }
                //重新登录或授权成功后，自动跳转到发布页面
                publishFlag = true;

            }
        });
        VibratorManager.INSTANCE.attachFeedback(publishView);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps exactly one of the two fragments marked user-visible, matching the
                // selected page.
                if (position == 0) {
                    footBallFragmentFirst.setUserVisibleHint(true);
                    footBallFragmentSecond.setUserVisibleHint(false);

                } else if (position == 1) {
                    footBallFragmentFirst.setUserVisibleHint(false);
                    footBallFragmentSecond.setUserVisibleHint(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // A fresh login re-fetches the status for the newly logged-in uid.
                viewModel.getMaterialState(getUserIdString());
            }
        });

        viewModel.materialUserData.observe(this, new Observer<LiveDataResult<Integer>>() {
            @Override
            public void onChanged(LiveDataResult<Integer> result) {
                // Every result overwrites materialStatus; with publishFlag set, status 1 replays
                // the publish click, which then takes the authorised branch.
                materialStatus = result.getData();
                if (materialStatus == 1 && publishFlag) {
                    publishView.performClick();
                }
            }
        });
        EventUtil.observeFinishMatch(this, event -> onFinishMatchEvent(event));

        // The key carries this instance's hashCode, so only posts addressed to this screen arrive;
        // Point.x is the page index and Point.y the item position, and posts for a page other than
        // the current one are dropped.
        LiveEventBus.get("KEY_MATERIAL_MATCH_ON_SELECT__" + hashCode(), Point.class).observe(this, new Observer<Point>() {
            @Override
            public void onChanged(Point point) {
                if (point == null || point.x != viewPager.getCurrentItem()) {
                    return;
                }

                onSelectItem(point.y);
            }
        });
    }

    private void onSelectItem(int position) {
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        // Null until initView assigns titleBar.
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.f_p;
    }

    @Override
    protected void initData() {
        // Skipped when logged out or already authorised, so no request goes out in those cases.
        if (LoginManager.isLoggedIn() && materialStatus != 1) {
            viewModel.getMaterialState(getUserIdString());//登录后后请求接口
        }
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.q0(this)
                .i0(R.color.transparent)
                .Q(getNavigationBarColor())
                .k0(false)
                .H();
    }

    @Override
    public void initVM() {
        Intent intent = getIntent();
        if (intent != null) {
            // publishFlag comes from the launch params when present; without them it keeps its
            // default false.
            Serializable obj = intent.getSerializableExtra("params");
            if (obj instanceof MaterialMatchSelectParams) {
                MaterialMatchSelectParams params = (MaterialMatchSelectParams) obj;
                publishFlag = params.isPublish();
            }
        }
        viewModel = getViewModel(MaterialMatchSelectVM.class);
    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.titlebar);
        publishView = findViewById(R.id.iv_publish);
        tabLayout = findView(R.id.xtablayout_info);
        viewPager = findView(R.id.viewPager_info);
        sortLayout = findView(R.id.layout_sort_by);
        // Builds two fragments that differ only in index and sport type, 0/"1" and 1/"2"; their
        // list order matches the titles and the tab positions used by currentFragment and
        // onPageSelected.
        List<Fragment> list = new ArrayList<>();
        MaterialParams materialParams = new MaterialParams();
        materialParams.setIndex(0);
        materialParams.setSportType("1");
        MaterialParams materialParams2 = new MaterialParams();
        materialParams2.setIndex(1);
        materialParams2.setSportType("2");
        footBallFragmentFirst = MaterialFootBallSelectFragment.newInstance(materialParams);
        footBallFragmentSecond = MaterialFootBallSelectFragment.newInstance(materialParams2);
        list.add(footBallFragmentFirst);
        list.add(footBallFragmentSecond);
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.o_r));
        titles.add(getString(R.string.o_m));
        CommonFragmentStateAdapter fragmentStateAdapter = new CommonFragmentStateAdapter(this.getSupportFragmentManager(), list, titles);
        viewPager.setAdapter(fragmentStateAdapter);
        viewPager.setCurrentItem(0);
        tabLayout.setViewPager(viewPager);
        // Marks tab 0 selected to match the pager's initial page.
        tabLayout.onPageSelected(0);

        tabLayout.setGradientIndicatorDrawable(SkinCompatResources.g(this, R.drawable.z_uy));
        tabLayout.setUnSelectIndicatorDrawable(SkinCompatResources.g(this, R.drawable.e_35));
        VibratorManager.INSTANCE.attachFeedback(tabLayout);

    }

    @Override
    protected void onResume() {
        super.onResume();
        //返回时，重新请求接口
        if (materialStatus != 1 && materialStatus != -2) {
            // Covers -1 and unauthorised values, so coming back from MaterialAuthActivity
            // re-checks the status; -2 means nothing was fetched yet and 1 needs no check.
            viewModel.getMaterialState(getUserIdString());
        }
    }

    @Override
    protected void processClick(View v) {

    }
}
