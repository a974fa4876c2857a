/*
 * Hosts the home information screen: a top bar with search and collect icons above a tab strip and
 * a ViewPager. initViews sizes the top bar for the status bar and calls initTabs. initTabs builds
 * matching titles and fragments lists from config flags and label beans, then wires up the pager
 * and tab callbacks. Label tabs are placeholders: selecting one opens its URL in a web page and
 * jumps back to the first tab. The current tab's title decides which right-hand icons
 * updateRightIcons shows and where a collect-icon click goes.
 */
package com.fennovik.android1.information;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.web.WebActivity;
import com.fennovik.android1.common.api.NewLableDataManager;
import com.fennovik.android1.common.api.bean.NewLableBean;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.base.BlankFragment;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.statusbar.StatusBarUtils;
import com.fennovik.android1.common.thirdparty.umeng.UmengUtil;
import com.fennovik.android1.common.utils.OnSingleClickListener;
import com.fennovik.android1.config.index.IndexCommunityConfig;
import com.fennovik.android1.config.index.IndexConfig;
import com.fennovik.android1.config.index.IndexInfoConfig;
import com.fennovik.android1.information.ui.community.view.CommunityHomeFragment;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.manager.VibratorManager;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/INFORMATION/HomeInformationFragment")
public class HomeInformationFragment extends BaseFragment {
    /**
     * Filled in initTabs; findBeanByLabel searches it by name to tell link tabs apart from content
     * tabs.
     */
    private List<NewLableBean> labelBeans;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private ImageView collectIcon;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    private CommonFragmentStateAdapter pagerAdapter;
    private ViewGroup tabParent;
    private FrameLayout topBar;
    private ImageView searchIcon;

    /**
     * Returns the first bean whose label name equals the tab title. Returns null when labels were
     * never loaded, no name matches, or the title is null.
     */
    private NewLableBean findBeanByLabel(String label) {
        if (labelBeans != null) {
            for (NewLableBean bean : labelBeans) {
                if (bean != null && bean.getLableName() != null && bean.getLableName().equals(label)) {
                    return bean;
                }
            }
        }
        return null;
    }

    private void initViews() {
        tabParent = (ViewGroup) findView(R.id.layout_tab_parent);
        topBar = (FrameLayout) findView(R.id.fl_top);
        tabLayout = (SlidingTabLayout) findView(R.id.xtablayout_info);
        viewPager = (ViewPager) findView(R.id.viewPager_info);
        searchIcon = (ImageView) findView(R.id.iv_search);
        // mContext is cast to Activity here, so the fragment must be attached to an Activity when
        // the icon is tapped.
        searchIcon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ARouter.getInstance().build("/SCORE/MatchSearchActivity")
                        .navigation((Activity) mContext);
            }
        });

        collectIcon = (ImageView) findView(R.id.rl_right_collect);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mContext);

        ViewGroup.LayoutParams layoutParams = topBar.getLayoutParams();
        // The bar grows by the status bar height and pads its top by the same amount, so its 44dp
        // of content sits just below the status bar.
        layoutParams.height = AppUtils.getDimensionPixelSize(R.dimen.dp_44) + statusBarHeight;
        topBar.setPadding(0, statusBarHeight, 0, 0);

        initTabs();

        // updateRightIcons never touches the collect icon while detail is disabled, so it is
        // hidden once here.
        if (!IndexInfoConfig.isInfoDetailEnabled()) {
            collectIcon.setVisibility(View.GONE);
        }
    }

    private void initTabs() {
        // Tab order is recommend, news, community, then labels. Each title added is paired with
        // one fragment, so index i in titles always matches index i in fragments.
        if(IndexConfig.isIndexRecommendEnabled()) {
            titles.add(AppUtils.getString(R.string.m_5));
            fragments.add(MatchLibFragment.newInstance());
        }
        // The news and community tabs, whose titles the right-hand icons follow.
        if (IndexInfoConfig.isInfoFeedEnabled()) {
            titles.add(AppUtils.getString(R.string.o_n));
            fragments.add(new MainInformationFragment());
        }
        if (IndexCommunityConfig.isCommunityListEnabled()) {
            titles.add(AppUtils.getString(R.string.m_g));
            fragments.add(new CommunityHomeFragment());
        }

        labelBeans = NewLableDataManager.getInstance().getNewLableBeans();
        if (labelBeans != null) {
            // Each label with a non-empty name becomes a blank-page tab, except the one name
            // compared below. Null beans and empty names are skipped.
            for (NewLableBean NewLableBean : labelBeans) {
                if (NewLableBean == null || TextUtils.isEmpty(NewLableBean.getLableName())) {
                    continue;
                }
                if (!NewLableBean.getLableName().equals("欧洲杯")){
                    titles.add(NewLableBean.getLableName());
                    fragments.add(BlankFragment.newInstance());
                }
            }
        }

        pagerAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);

        // A limit equal to the page count keeps every page alive instead of rebuilding pages on
        // swipe.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.t(viewPager, titles);

        //默认选中第一个Tab
        tabLayout.setCurrentTab(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position < titles.size()) {
                    String title = titles.get(position);
                    // A matching bean means this is a label tab, which has no real content, so a
                    // web page opens instead.
                    NewLableBean bean = findBeanByLabel(title);

                    // 链接类标签直接打开网页，并切回第一页
                    if (bean != null) {
                        try {
                            // Template URLs get the channel code appended as an extra query
                            // parameter and open through startWithOptions, but only when the
                            // application enables that event. Otherwise, as with any other label
                            // URL, the plain start is used.
                            if (bean.getUrl().contains("event-project/home?templateId=12")) {//欧洲杯特殊处理
                                String url = bean.getUrl();
                                if (AppContext.getApplication().showEuropeanCup()) {
                                    url += "&channelCode=" + AppUtils.getChannelCode();
                                    WebActivity.startWithOptions(getContext(), url, "", true, true, 0,false);
                                } else {
                                    WebActivity.start(getContext(), url, "", true, 0);
                                }
                            } else {
                                WebActivity.start(getContext(), bean.getUrl(), "", true, 0);
                            }
                        } catch (Exception e) {
                            // A null URL makes contains throw. The exception is caught here, so
                            // the pager still returns to the first tab below.
                            e.printStackTrace();
                        }
                        // Returns to the first tab without smooth scrolling, so the blank
                        // placeholder page is not left on screen.
                        viewPager.setCurrentItem(0, false);
                        return;
                    }
                }

                Fragment fragment = fragments.get(position);
                // Selecting any page other than the news feed posts a pause-play event on the bus.
                if (fragment != null && (!(fragment instanceof MainInformationFragment))) {
                    LiveEventBus.get("KEY_INFO_PAUSE_PLAY").post(true);
                }

                UmengUtil.simplePageEvent(mContext, AppUtils.getString(R.string.o_x) + titles.get(position));


                try {
                    // indexOf returns -1 when no tab has the m_z title, so no position matches and
                    // the elevation stays 0. Otherwise, only that tab raises the tab strip by 4dp.
                    if (position == titles.indexOf(AppUtils.getString(R.string.m_z))) {
                        tabParent.setTranslationZ(DensityUtil.dp2px(mContext, 4));
                    } else {
                        tabParent.setTranslationZ(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // a forwards the selected position on the event bus; b refreshes the right-hand icons for
        // the current page.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int position) {
                LiveEventBus.get("KEY_INFO_TAB_BAR_SELECT_EVENT", Integer.class).post(position);
            }

            @Override
            public void b(int position) {
                updateRightIcons();
            }
        });

        VibratorManager.INSTANCE.attachFeedback(tabLayout);
        // Sets the icons for the first tab once. titles must not be empty here, or get(0) throws.
        updateRightIcons();
    }

    private void onRightActionClick(View v) {
        // Only the news and community tabs have an action: news opens detail with 0 and community
        // with 1. On a recommend or label tab, the click does nothing.
        int currentPosition = viewPager.getCurrentItem();
        if (AppUtils.getString(R.string.o_n).equals(titles.get(currentPosition))) {
            NavigateToDetailUtil.navigateToDetail(getActivity(), 0);
        } else if (AppUtils.getString(R.string.m_g).equals(titles.get(currentPosition))) {
            NavigateToDetailUtil.navigateToDetail(getContext(), 1);
        }
    }

    private void updateRightIcons() {
        int currentPosition = viewPager.getCurrentItem();
        String title = titles.get(currentPosition);
        // Recommend shows search and hides collect, while news and community do the reverse. While
        // detail is disabled, each branch still sets the search icon but returns before touching
        // collect. Label tabs match no branch, so both icons keep their last state.
        if (AppUtils.getString(R.string.m_5).equals(title)) {
            searchIcon.setVisibility(View.VISIBLE);
            if (!IndexInfoConfig.isInfoDetailEnabled()) {
                return;
            }
            collectIcon.setVisibility(View.GONE);
        } else if (AppUtils.getString(R.string.o_n).equals(title)) {
            searchIcon.setVisibility(View.GONE);
            if (!IndexInfoConfig.isInfoDetailEnabled()) {
                return;
            }
            collectIcon.setVisibility(View.VISIBLE);
        } else if (AppUtils.getString(R.string.m_g).equals(title)) {
            searchIcon.setVisibility(View.GONE);
            if (!IndexInfoConfig.isInfoDetailEnabled()) {
                return;
            }
            collectIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.z_ey;
    }

    @Override
    public void initView() {
        //构建页面ui
        initViews();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        // Relies on initViews having already found collectIcon before events are bound.
        collectIcon.setOnClickListener(view -> onRightActionClick(view));

    }

    @Override
    protected void processClick(View v) {
    }
}
