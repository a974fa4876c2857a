/*
 * Builds the information feed screen. It shows a loading placeholder, asks InfoTabVM for the tab
 * configuration, and when the observed LiveData delivers a non-empty list, a background task turns
 * each entry into a title and a child fragment; the UI thread then binds them to the ViewPager and
 * the sliding tab strip. Entries are filtered by id, lableType, mediaType, name and the
 * IndexConfig / IndexInfoConfig switches, so fewer tabs can appear than entries received. The
 * fragments and tabNames fields are shared between the background step and the UI step and must
 * keep the same length and order, because pages are looked up by position in fragments while
 * titles come from tabNames. A null or empty response shows the empty state, an error shows the
 * error state, and the error state's retry button reruns initData.
 */
package com.fennovik.android1.information;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.common.base.H5WebFragment;
import com.fennovik.android1.common.base.LifecycleHandler;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.config.index.IndexConfig;
import com.fennovik.android1.config.index.IndexInfoConfig;
import com.fennovik.android1.information.ui.home.bean.TabEntity;
import com.fennovik.android1.information.ui.home.view.InfoHotListFragment;
import com.fennovik.android1.information.ui.home.view.InfoNewsListFragment;
import com.fennovik.android1.information.ui.home.view.InfoVideoListFragment;
import com.fennovik.android1.information.ui.home.vm.InfoTabVM;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.micro_video.fragment.MicroVideoHomeFragment;
import com.fennovik.android1.rxjava.RxJavaUtils;
import com.fennovik.android1.rxjava.task.RxAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 - 信息流列表 Fragment。
 * <p>
 * 核心职责：
 * 1. 根据服务端下发的 tab 配置（CustomLablesBean）动态构建 Tab 列表；
 * 2. 支持多种 tab 类型（资讯列表、视频列表、H5 页面、热点新闻列表、微视频），且受 IndexConfig / IndexInfoConfig 中的开关控制可见性；
 * 3. 在 tab 数据到达后，子线程构建 Fragment 列表，回到 UI 线程绑定 ViewPager + SlidingTabLayout；
 * 4. 切换到资讯列表 Tab 时，调用其 {@link InfoNewsListFragment#onResume()}。
 *
 * <b>Tab 配置规则：</b>
 * <ul>
 *   <li>{@code id == "29"}：微视频首页（MicroVideoHomeFragment），仅在 {@code IndexConfig.isIndexMicroVideoEnabled()} 时展示；</li>
 *   <li>{@code lableType == 0}：{@code mediaType == "1"} 时为视频列表，否则为资讯列表；</li>
 *   <li>{@code lableType == 1}：H5 WebView 页面；</li>
 *   <li>其他 {@code lableType}：热点新闻列表（InfoHotListFragment）。</li>
 * </ul>
 */
@Route(path = "/INFORMATION/MainInformationFragment")
public class MainInformationFragment extends BaseRefreshFragment {

    /** 信息流 Tab 指示器（SlidingTabLayout） */
    private SlidingTabLayout tabLayout;

    /** 信息流内容区 ViewPager */
    private ViewPager viewPager;

    /** 页面占位视图（加载 / 错误 / 空态） */
    private PlaceholderView placeholderView;

    /** 各 Tab 对应的 Fragment 列表，与 tabNames 一一对应 */
    private ArrayList<Fragment> fragments;

    /** 各 Tab 的标题列表 */
    private ArrayList<String> tabNames;

    /** TabEntity 数据加载 ViewModel */
    private InfoTabVM tabViewModel;

    /** ViewPager 适配器，持有 fragments */
    private CommonFragmentStateAdapter pagerAdapter;

    private LifecycleHandler lifecycleHandler = new LifecycleHandler(this);

    @Override
    public int getLayoutId() {
        // The layout must contain the three views looked up in bindViews: the tab strip, the pager
        // and the placeholder.
        return R.layout.fragment_main_information;
    }

    @Override
    protected void initVM() {
        super.initVM();
        // initData and bindEvent both dereference tabViewModel, so it must be assigned before
        // either of them runs.
        tabViewModel = getViewModel(InfoTabVM.class);
    }

    @Override
    public void initView() {
        // placeholderView, tabLayout and viewPager stay null until this runs, and bindEvent,
        // getPlaceholderView and setupTabs all use them.
        bindViews();
    }

    @Override
    protected void initData() {
        // The loading state comes first; the observer registered in bindEvent replaces it with
        // content, empty or error once loadTabs answers. The retry button calls this method again,
        // so each retry shows loading and reloads.
        showPageLoading();
        tabViewModel.loadTabs();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        // Returns the placeholder found in bindViews, or null if called before initView.
        return placeholderView;
    }

    @Override
    protected void bindEvent() {
        // Clicking retry on the placeholder goes through onRetryClick to initData, which requests
        // the tab configuration again.
        bindRetryListener();
        initListeners();
        // The observer is registered with this fragment as owner. Each delivery either shows
        // content and builds the tabs, or falls back to the empty or error state.
        tabViewModel.tabLiveData.observe(this, new LiveDataObserver<TabEntity>() {
            @Override
            public void onSuccess(TabEntity response) {
                if (response != null) {
                    List<TabEntity.CustomLablesBean> customLablesBeans = response.getCustomLables();
                    // A null list and an empty list both count as no data, so only a non-empty
                    // list reaches setupTabs.
                    if (customLablesBeans != null && customLablesBeans.size() != 0) {
                        // Content is shown before the background build finishes, so the strip and
                        // pager are empty until doInUIThread binds them.
                        placeholderView.showContent();
                        setupTabs(customLablesBeans);
                    } else {
                        showPageEmpty(AppUtils.getString(R.string.no_data));
                    }
                } else {
                    showPageEmpty(AppUtils.getString(R.string.no_data));
                }
            }

            @Override
            public void onError(int errorcode, String errorMsg) {
                // The code and message passed in are not used; this handler shows the generic
                // load-failed text.
                showPageError(AppUtils.getString(R.string.load_failed));
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * 根据服务端返回的 tab 配置异步构建 Tab 列表和 ViewPager。
     * 子线程负责根据配置构建 fragments（含 Fragment 构造），UI 线程负责绑定 ViewPager。
     */
    private void setupTabs(List<TabEntity.CustomLablesBean> beans) {
        // Exceptions thrown synchronously by execute are printed and swallowed. In that case the
        // page stays in its content state with no tabs bound.
        try {
            // The bean list is the task parameter. doInThread returns a String that doInUIThread
            // receives but never reads, so the results travel through the fragments and tabNames
            // fields instead.
            RxJavaUtils.execute(new RxAsyncTask<List<TabEntity.CustomLablesBean>, String>(beans) {
                @Override
                public String doInThread(List<TabEntity.CustomLablesBean> param) {
                    // Both lists are replaced on every run, so a retry or a second delivery
                    // rebuilds the tabs from scratch instead of appending to the previous ones.
                    fragments = new ArrayList<>();
                    tabNames = new ArrayList<>();

                    // A null parameter leaves both lists empty, and the UI step then binds an
                    // adapter with no pages.
                    if (param == null) {
                        return "";
                    }

                    // Only the values passed through safeString turn null into an empty string. id
                    // and tabUrl reach the fragment factories unchanged.
                    for (TabEntity.CustomLablesBean mTabEntity : param) {
                        String name = mTabEntity.getName();
                        String id = mTabEntity.getId();
                        int lableType = mTabEntity.getLableType();
                        String categoryId = mTabEntity.getCategoryId();
                        String mediaType = mTabEntity.getMediaType();
                        String sportType = mTabEntity.getSportType();
                        String tabUrl = mTabEntity.getJumpUrl();

                        // 微视频首页
                        if ("29".equalsIgnoreCase(mTabEntity.getId())) {
                            if (IndexConfig.isIndexMicroVideoEnabled()) {
                                // This branch adds getName() without safeString, so a null name
                                // stays null here.
                                tabNames.add(mTabEntity.getName());
                                fragments.add(MicroVideoHomeFragment.newInstance());
                            }
                            continue;
                        }

                        // Examples: lableType 0 with mediaType "1" becomes a video list, lableType
                        // 0 with mediaType "2" goes through addTab, lableType 1 becomes an H5
                        // page, and lableType 3 becomes a hot list.
                        switch (lableType) {
                            case 0:
                                // 普通资讯列表
                                if ("1".equals(mediaType)) {
                                    // 视频列表
                                    if (IndexInfoConfig.isInfoVideoEnabled()) {
                                        tabNames.add(safeString(name));
                                        fragments.add(InfoVideoListFragment.newInstance(id, safeString(categoryId), safeString(mediaType), safeString(sportType)));
                                    }
                                } else {
                                    // Non-video news tabs are filtered by name in addTab, which
                                    // appends to the tabNames passed in and directly to the
                                    // fragments field.
                                    addTab(tabNames, name, id, lableType, categoryId, mediaType, sportType);
                                }
                                break;

                            case 1:
                                // H5 WebView 页面
                                tabNames.add(safeString(name));
                                fragments.add(H5WebFragment.newInstance(tabUrl));
                                break;

                            default:
                                // 热点新闻列表
                                if (IndexInfoConfig.isInfoFavoriteEnabled()) {
                                    tabNames.add(safeString(name));
                                    fragments.add(InfoHotListFragment.newInstance(id, lableType, safeString(categoryId), safeString(mediaType), safeString(sportType)));
                                }
                                break;
                        }
                    }
                    return "";
                }

                @Override
                public void doInUIThread(String response) {
                    // The adapter wraps the list built in the background. getChildFragmentManager
                    // makes each page a child of this fragment.
                    pagerAdapter = new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
                    viewPager.setAdapter(pagerAdapter);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // 切换到资讯列表 Tab 时，手动触发 onResume
                            if (fragments.get(position) instanceof InfoNewsListFragment) {
                                fragments.get(position).onResume();
                            }
                        }
                    });

                    // One third of the tab count, with 3 as the fallback when that third is zero.
                    // Examples: 9 tabs give 3, 7 tabs give 2, 4 tabs give 1, and 2 tabs give 0, so
                    // 3 is used.
                    int indexTabs = tabNames.size() / 3 > 0 ? tabNames.size() / 3 : 3;
                    // The ViewPager keeps this many pages on each side of the current one.
                    viewPager.setOffscreenPageLimit(indexTabs);
                    // Titles come from tabNames in the same order as fragments, so each title
                    // matches the page at its position.
                    tabLayout.t(viewPager, tabNames);
                    tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                        @Override
                        public void b(int position) {
                            // 切换到资讯列表 Tab 时，手动触发 onResume
                            if (fragments.get(position) instanceof InfoNewsListFragment) {
                                fragments.get(position).onResume();
                            }
                        }

                        @Override
                        public void a(int position) {

                        }
                    });
                    tabLayout.setCurrentTab(0);
                    VibratorManager.INSTANCE.attachFeedback(tabLayout);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据 IndexInfoConfig 中的开关决定指定名称的 Tab 是否加入列表。
     * 不同名称对应不同的开关，未列出的名称始终加入。
     */
    private void addTab(ArrayList<String> names, String name, String id, int lableType, String categoryId, String mediaType, String sportType) {
        // Each listed name is gated by its own IndexInfoConfig switch, and any other name,
        // including null, is added without a check. Names are compared exactly, so a name with
        // extra spaces takes the final else. Example: a tab named 篮球 is kept only while
        // isInfoImageEnabled is on.
        if ("英超".equals(name)) {
            if (IndexInfoConfig.isInfoAuthorEnabled()) {
                names.add(safeString(name));
                fragments.add(InfoNewsListFragment.newInstance(id, lableType, safeString(categoryId), safeString(mediaType), safeString(sportType)));
            }
        } else if ("意甲".equals(name)) {
            if (IndexInfoConfig.isInfoRankEnabled()) {
                names.add(safeString(name));
                fragments.add(InfoNewsListFragment.newInstance(id, lableType, safeString(categoryId), safeString(mediaType), safeString(sportType)));
            }
        } else if ("德甲".equals(name)) {
            if (IndexInfoConfig.isInfoShareEnabled()) {
                names.add(safeString(name));
                fragments.add(InfoNewsListFragment.newInstance(id, lableType, safeString(categoryId), safeString(mediaType), safeString(sportType)));
            }
        } else if ("法甲".equals(name)) {
            if (IndexInfoConfig.isInfoCommentEnabled()) {
                names.add(safeString(name));
                fragments.add(InfoNewsListFragment.newInstance(id, lableType, safeString(categoryId), safeString(mediaType), safeString(sportType)));
            }
        } else if ("国内".equals(name)) {
            if (IndexInfoConfig.isInfoPollEnabled()) {
                names.add(safeString(name));
                fragments.add(InfoNewsListFragment.newInstance(id, lableType, safeString(categoryId), safeString(mediaType), safeString(sportType)));
            }
        } else if ("西甲".equals(name)) {
            if (IndexInfoConfig.isInfoTagEnabled()) {
                names.add(safeString(name));
                fragments.add(InfoNewsListFragment.newInstance(id, lableType, safeString(categoryId), safeString(mediaType), safeString(sportType)));
            }
        } else if ("国际".equals(name)) {
            if (IndexInfoConfig.isInfoLikeEnabled()) {
                names.add(safeString(name));
                fragments.add(InfoNewsListFragment.newInstance(id, lableType, safeString(categoryId), safeString(mediaType), safeString(sportType)));
            }
        } else if ("篮球".equals(name)) {
            if (IndexInfoConfig.isInfoImageEnabled()) {
                names.add(safeString(name));
                fragments.add(InfoNewsListFragment.newInstance(id, lableType, safeString(categoryId), safeString(mediaType), safeString(sportType)));
            }
        } else if ("有料".equals(name)) {
            if (IndexInfoConfig.isInfoNoticeEnabled()) {
                names.add(safeString(name));
                fragments.add(InfoNewsListFragment.newInstance(id, lableType, safeString(categoryId), safeString(mediaType), safeString(sportType)));
            }
        } else if ("精选".equals(name)) {
            if (IndexInfoConfig.isInfoRelatedEnabled()) {
                names.add(safeString(name));
                fragments.add(InfoNewsListFragment.newInstance(id, lableType, safeString(categoryId), safeString(mediaType), safeString(sportType)));
            }
        } else {
            names.add(safeString(name));
            fragments.add(InfoNewsListFragment.newInstance(id, lableType, safeString(categoryId), safeString(mediaType), safeString(sportType)));
        }
    }

    // ==================== 私有辅助方法 ====================

    /**
     * 绑定页面错误重试按钮：调用 {@link #initData()} 重新加载 Tab 配置。
     */
    private void bindRetryListener() {
        // The lambda passes the clicked view to onRetryClick, which ignores it and calls initData.
        placeholderView.setPageErrorRetryListener(v -> onRetryClick(v));
    }

    private void bindViews() {
        // These ids must exist in fragment_main_information. The stored references are used for
        // the rest of the fragment's life.
        tabLayout = findView(R.id.xtablayout_info);
        viewPager = findView(R.id.viewPager_info);
        placeholderView = findView(R.id.placeholder_new);
    }

    private void initListeners() {
    }

    /** 空值保护：若 value 为 null 或空则返回空字符串，避免传入 fragment 的字段为 null */
    private String safeString(String value) {
        // Examples: null and "" both give "", while " " is returned as it is because
        // TextUtils.isEmpty only checks for null or zero length.
        return TextUtils.isEmpty(value) ? "" : value;
    }

    // ==================== 点击事件处理 ====================

    private void onRetryClick(View v) {
        initData();
    }

    @Override
    public boolean enableLazyData() {
        // Returns true to turn on the base class's lazy data option.
        return true;
    }

}
