/*
 * Hosts two swipeable pages, a "my company" list and a full company list, under a sliding tab bar
 * with a back button. initVM must run before initView, because initView uses the view model to
 * size the status-bar placeholder and then builds the tabs. Once the pages exist, both controller
 * getters hand out the fragments themselves as ICompanyController. Back presses are gated by the
 * my-company controller's checked state.
 */
package com.fennovik.android1.score.ui.detail.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseRefreshActivity;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.detail.fragment.CompanyListFragment;
import com.fennovik.android1.score.ui.detail.fragment.DefaultCompanyController;
import com.fennovik.android1.score.ui.detail.fragment.ICompanyController;
import com.fennovik.android1.score.ui.detail.fragment.MyCompanyFragment;
import com.fennovik.android1.score.ui.detail.vm.CustomizationVM;

import java.util.ArrayList;
import java.util.List;

public class CompanyActivity extends BaseRefreshActivity {
    private ViewPager viewPager;
    private SlidingTabLayout tabLayout;
    private CustomizationVM customizationVM;
    private MyCompanyFragment myCompanyFragment;
    private CompanyListFragment companyListFragment;
    /**
     * Holds pages in tab order: index 0 is the my-company page and index 1 is the company list.
     * This order must match tabTitles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> tabTitles = new ArrayList<>();


    private void initTabs() {
        tabTitles.add(AppUtils.getString(R.string.g_7));
        tabTitles.add(AppUtils.getString(R.string.g_8));

        myCompanyFragment = MyCompanyFragment.newInstance();
        companyListFragment = CompanyListFragment.newInstance();
        fragments.add(myCompanyFragment);
        fragments.add(companyListFragment);

        CommonFragmentStateAdapter commonFragmentAdapter = new CommonFragmentStateAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(commonFragmentAdapter);
        // The limit equals the page count, two here, so ViewPager keeps both fragments alive while
        // the user swipes between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);
        tabLayout.t(viewPager,tabTitles);
        tabLayout.k();
    }



    /**
     * 公司列表页的控制器，页面未创建时返回默认实现
     */
    public ICompanyController   getCompanyListController() {

        // Before initTabs has run, each call returns a new DefaultCompanyController, so callers
        // never get null.
        return companyListFragment==null?new DefaultCompanyController():companyListFragment;
    }


    public ICompanyController getMyCompanyController() {
        return myCompanyFragment==null?new DefaultCompanyController():myCompanyFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_nq;
    }


    protected boolean initScore() {
        return false;
    }

    @Override
    protected void bindEvent() {
        findView(R.id.rl_left_back).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.q0(this)
                .l0(true, 0.2f)
                .i0(getStatusBarColor())
                .Q(R.color.white)
                .H();
    }

    @Override
    protected void initVM() {
        super.initVM();
        // The value is read in initView, so this assignment has to happen first.
        customizationVM = getViewModel(CustomizationVM.class);
    }

    @Override
    protected void initView() {
        customizationVM.setStatusBarHeight(findView(R.id.status_bar_new_tag), getStatusHeight());
        viewPager = (ViewPager)findView(R.id.vp_cus);
        tabLayout = (SlidingTabLayout)findView(R.id.x_tab_cus);

        initTabs();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void onBackPressed() {
        // While the my-company controller reports isChecked as true, the press is swallowed and
        // the activity stays open. Before the tabs exist, the default controller is asked instead.
        if(!getMyCompanyController().isChecked()){
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



}
