/*
 * Shows a league ranking screen whose title, header image, tab bar width and tabs depend on the
 * routed sportType. The value "football" gives six football league tabs, and any other value gives
 * two basketball tabs. The layout comes from view binding in viewBindRootView. initView then
 * injects route arguments, styles the header and builds the pager through setupTabs, and changing
 * pages triggers a vibration.
 */
package com.fennovik.android1.score.ui.match.score.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.common.utils.DisplayUtil;
import com.fennovik.android1.manager.RouteManager;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.score.databinding.ActivityFootRankingBinding;
import com.fennovik.android1.score.ui.match.score.fragment.BaseketballRankFragment;
import com.fennovik.android1.score.ui.match.score.fragment.FootRankFragment;
import com.fennovik.android1.skin.SkinUpdateManager;

import java.util.ArrayList;
import java.util.List;

@Route
public class FootRankingActivity extends BaseRefreshActivity {


    /**
     * Reads binding, so it only works after viewBindRootView has inflated the layout.
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return binding.placeholderView;
    }

    /**
     * init status bar params
     */
    @Override
    protected void initImmersionBar() {
        // Both branches pass transparent colors; the light branch passes getStatusBarColor() to
        // the same call before the transparent one.
        if (SkinUpdateManager.getInstance().isDarkSkin()) {
            ImmersionBar.q0(this)
                    .l0(false, 0.5f)
                    .i0(com.fennovik.android1.score.R.color.transparent)
                    .Q(R.color.transparent)
                    .H();
        } else {
            ImmersionBar.q0(this).i0(getStatusBarColor()).
                    i0(com.fennovik.android1.score.R.color.transparent).Q(R.color.transparent).H();
        }
    }

    @Override
    public int getLayoutId() {
        // No layout resource is used, because the content view comes from viewBindRootView
        // instead.
        return 0;
    }

    @Override
    public View viewBindRootView() {
        binding = ActivityFootRankingBinding.inflate(getLayouInflater());
        return binding.getRoot();
    }

    @Override
    protected boolean openAsyncLoadLayout() {
        return false;
    }

    /**
     * init data
     */
    @Override
    protected void initData() {

    }

    private ActivityFootRankingBinding binding;

    /**
     * The generated ARouter injector copies the "sport_type" launch extra into this field. The
     * field stays empty when that extra is absent, and the empty value later selects the
     * basketball branch.
     */
    @Autowired
    public String sportType = "";
    private int defaultTab = 0;

    /**
     * init view
     */
    @Override
    protected void initView() {
        // Must run before sportType is read below, or the field still holds its empty default.
        RouteManager.INSTANCE.inject(this);

        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                VibratorManager.INSTANCE.vibrate();
            }
        });
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.tabLayout.getLayoutParams();
        // Only the exact string "football" takes this branch. Width -1 makes the tab bar match its
        // parent, while the else branch narrows it to 100dp and centers it with gravity 17.
        if (sportType.equals("football")) {
            binding.titleView.setText("足球积分排行榜");
            layoutParams.width = -1;
            binding.imageView24.setBackgroundColor(Color.parseColor("#242433"));
            binding.imageView24.setImageResource(com.fennovik.android1.score.R.drawable.z_xy);
        } else {
            binding.imageView24.setBackgroundColor(Color.parseColor("#363459"));
            binding.imageView24.setImageResource(com.fennovik.android1.score.R.drawable.z_xn);
            binding.titleView.setText("篮球积分排行榜");
            layoutParams.width = DisplayUtil.dp2px(100.0F);
            layoutParams.gravity = 17;
        }
        setupTabs();
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * bind event
     */
    @Override
    protected void bindEvent() {

    }


    private void setupTabs() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Titles and fragments are added in pairs, so index i of both lists describes the same
        // tab.
        if (sportType.equals("football")) {
            titles.add("英超");
            fragments.add(FootRankFragment.newInstance("9"));
            titles.add("意甲");
            fragments.add(FootRankFragment.newInstance("15"));
            titles.add("西甲");
            fragments.add(FootRankFragment.newInstance("3"));
            titles.add("德甲");
            fragments.add(FootRankFragment.newInstance("21"));
            titles.add("法甲");
            fragments.add(FootRankFragment.newInstance("20"));
            titles.add("中超");
            fragments.add(FootRankFragment.newInstance("227"));

        } else {
            titles.add("NBA");
            fragments.add(BaseketballRankFragment.newInstance("580"));
            titles.add("CBA");
            fragments.add(BaseketballRankFragment.newInstance("673"));

        }

        // If the two lists ever differ in length, the pager is left without an adapter or tabs.
        if (titles.size() == fragments.size()) {
            binding.viewPager.setAdapter(new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments));
            // Keeps every tab's fragment alive off screen, six for football and two otherwise.
            binding.viewPager.setOffscreenPageLimit(fragments.size());
            binding.tabLayout.t(binding.viewPager, titles);
            // defaultTab is 0 in the shown code, so the first league opens first.
            binding.viewPager.setCurrentItem(defaultTab);
        }
    }

}
