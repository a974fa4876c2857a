/*
 * Shows the user's assets in swipeable tabs: an anchor tab comes first only when LoginManager
 * returns an anchor profile, and the personal wallet tab follows. getIntentData caches that
 * profile, and initView reads it to build the tab list, so the lookup must happen before the views
 * are built. Titles and fragments sit in two parallel lists in the same order, and both the pager
 * adapter and the tab layout read them. Selecting a tab triggers a vibration.
 */
package com.fennovik.android1.user.ui.account.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.baselib.data.UserAnchor;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseFragmentStateAdapter;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.statusbar.StatusBarUtils;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.ui.account.fragment.AnchorFragment;
import com.fennovik.android1.user.ui.account.fragment.WalletFragment;

import java.util.ArrayList;

/**
 * 资产界面
 */
public class UserWealthActivity extends SystemBarActivity {

    private ImageView backImage;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private ArrayList<String> tabTitles = new ArrayList<>();

    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Null when the logged-in user has no anchor profile; it decides whether the anchor tab exists
     * and what the wallet fragment is told.
     */
    private UserAnchor userAnchor;

    @Override
    protected void bindEvent() {
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        userAnchor = LoginManager.getUserAnchor();
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_vz;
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
    protected void initView() {
        // 适配状态栏高度
        View statusView = findView(R.id.statusView);
        // Sizes the placeholder view to the status bar height so content starts below the
        // transparent status bar set in initImmersionBar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        params.height = statusBarHeight;
        statusView.setLayoutParams(params);

        backImage = findViewById(R.id.ivBack);

        tabLayout = findViewById(R.id.wealth_tab_layout);
        viewPager = findViewById(R.id.vp_wealth);

        //添加主播
        if (userAnchor != null) {
            tabTitles.add(AppUtils.getString(R.string.z_c5));
            fragments.add(AnchorFragment.newInstance());
        } else {
            // With only the wallet tab there is nothing to switch between, so the indicator is
            // hidden by making it transparent.
            tabLayout.setIndicatorColor(Color.TRANSPARENT);
        }

        //添加个人钱包
        tabTitles.add(AppUtils.getString(R.string.z_cp));
        // Receives true exactly when the anchor tab is absent, that is when the wallet is the only
        // page.
        fragments.add(WalletFragment.newInstance(userAnchor == null));
        BaseFragmentStateAdapter adapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        // ViewPager treats a limit below 1 as 1, so the adjacent page is still kept alive.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);

        tabLayout.t (viewPager, tabTitles);
        // Tab 0 is the anchor tab when it exists, otherwise the wallet tab.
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

    @Override
    protected void processClick(View v) {

    }
}
