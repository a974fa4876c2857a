/*
 * Screen with a sliding tab bar over a ViewPager of four list fragments, opened on a tab chosen by
 * the caller. start puts the tab index in the intent, getIntentData reads it back, and initView
 * builds parallel title and fragment lists, binds them to the pager and tab bar, and selects that
 * tab. Toolbar clicks go through processClick to back, subscriptions (login required) or search.
 * Pressing back posts a refresh signal on KEY_REFRESH_SUBSCRIBE_ACTIVITY.
 */
package com.fennovik.android1.material.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseFragmentStateAdapter;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.statusbar.StatusBarUtils;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.material.view.ui.fragemnt.CelebrityFragment;
import com.fennovik.android1.material.view.ui.fragemnt.ExpertCelebrityFragment;

import java.util.ArrayList;

public class MaterialExpertListActivity extends SystemBarActivity {

    /**
     * Initial tab, 0 when the extra is absent; pages run from 0 to 3 in the order added in
     * initView.
     */
    private int tabIndex;

    private ArrayList<String> titles = new ArrayList<>();

    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Does nothing for a null activity; the index travels under the "tabIndex" extra.
     */
    public static void start(Activity activity, int tabIndex) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MaterialExpertListActivity.class);
        intent.putExtra("tabIndex", tabIndex);
        activity.startActivity(intent);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        tabIndex = intent.getIntExtra("tabIndex", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_cz;
    }

    @Override
    protected void initData() {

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

    }

    @Override
    protected void initView() {
        // Sets the statusView spacer height to the status bar height so the layout below it is
        // pushed clear of the status bar.
        View statusView = findView(R.id.statusView);
        int heightStatusBar = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
        layoutParams.height = heightStatusBar;
        statusView.setLayoutParams(layoutParams);
        // Each of these clicks is handled in processClick by view id.
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.iv_follow).setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_search)).setOnClickListener(this);

        SlidingTabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewpager = findViewById(R.id.viewpager);
        // Titles and fragments are parallel lists matched by index: position 0 is
        // CelebrityFragment, positions 1 to 3 are ExpertCelebrityFragment with arguments 1, 2 and
        // 3; the second title is StringChartEncrypt.sl plus "榜".
        titles.add(AppUtils.getString(R.string.o_u));
        titles.add(StringChartEncrypt.sl + "榜");
        titles.add(AppUtils.getString(R.string.o_k));
        titles.add(AppUtils.getString(R.string.o_j));
        fragments.add(CelebrityFragment.newInstance());
        fragments.add(ExpertCelebrityFragment.newInstance(1));
        fragments.add(ExpertCelebrityFragment.newInstance(2));
        fragments.add(ExpertCelebrityFragment.newInstance(3));

        BaseFragmentStateAdapter mAdapter = new BaseFragmentStateAdapter(getSupportFragmentManager(), fragments);
        // The limit equals the page count, so all four pages stay alive instead of being recreated
        // when swiping.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setAdapter(mAdapter);
        tabLayout.t(viewpager, titles);
        // Applies the index read in getIntentData; values outside 0 to 3 match no page.
        tabLayout.setCurrentTab(tabIndex);

        // One listener callback vibrates; the other does nothing.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void b(int i) {
                VibratorManager.INSTANCE.vibrate();
            }

            @Override
            public void a(int i) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Posted before super.onBackPressed so the refresh signal goes out while this screen is
        // still alive; the back icon also routes here.
        LiveEventBus.get("KEY_REFRESH_SUBSCRIBE_ACTIVITY").post("");
        super.onBackPressed();
    }

    @Override
    protected void processClick(View v) {
        int id = v.getId();
        if (R.id.ivBack == id) {
            onBackPressed();
        } else if (R.id.iv_follow == id) {
            // Opening subscriptions needs a login; otherwise the login flow starts and no
            // subscription screen opens.
            if (NavigateToDetailUtil.isLogin()) {
                MySubscribeActivity.start(mContext, 103);
            } else {
                NavigateToDetailUtil.toLogin(this);
            }
        } else if (R.id.iv_search == id) {
            MaterialSpecialSearchActivity.start(this);
        }
    }
}
