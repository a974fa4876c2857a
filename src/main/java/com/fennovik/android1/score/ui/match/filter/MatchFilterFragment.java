/*
 * Hosts a row of filter tabs over a ViewPager, with one MatchFilterSubFragment page per tab, and
 * hands filter actions to whichever page is current. initView copies the arguments into
 * MatchFilterVM. initData then either asks the view model for the tab list or, for non-live types,
 * builds a single page from an empty list. setFilterConfigs drops switched-off entries, puts a 全部
 * entry first, creates the pages and picks the start tab by filterId. currentSubFragment and the
 * view model's filter id follow the selected page, and select-all, clear and confirm all go to
 * that page; counts and resets travel over LiveEventBus under KEY_MATCH_FILTER and
 * KEY_MATCH_FILTER_RESET.
 */
package com.fennovik.android1.score.ui.match.filter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.utils.TimeUtils;
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.base.BaseFragmentStateAdapter;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.config.match.MatchBasketballConfig;
import com.fennovik.android1.config.match.MatchFootballConfig;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.MatchFilterConstants;
import com.fennovik.android1.score.common.event.MatchFilterEvent;
import com.fennovik.android1.score.data.FilterConfig;
import com.fennovik.android1.score.ui.match.filter.vm.MatchFilterVM;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 赛事筛选Tab
 */
public class MatchFilterFragment extends BaseMatchFilterFragment  {

    /**
     * Holds the date, filter type, status and the filter id of the selected tab, and delivers the
     * requested tab list through filterConfigLiveData.
     */
    private MatchFilterVM viewModel;

    private SlidingTabLayout tabLayout;

    private ViewPager viewPager;

    private PlaceholderView placeholderView;

    private BaseFragmentStateAdapter pagerAdapter;

    /**
     * One entry per built tab, in tab order, so a ViewPager position indexes straight into it;
     * setFilterConfigs appends to it.
     */
    private ArrayList<MatchFilterSubFragment> subFragments = new ArrayList<>();

    //当前选中的Fragment对应ID
    private int filterId = 9;

    private FrameLayout tabLayoutParent;

    /**
     * initView reads these arguments back; for filterType 1 the filterId passed here is ignored,
     * because initView forces it to 9.
     */
    public static MatchFilterFragment newInstance(int filterType, int filterId, int status, String date) {
        MatchFilterFragment fragment = new MatchFilterFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        args.putInt("filterId", filterId);
        args.putInt("filterType", filterType);
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_filter;
    }

    @Override
    protected void initVM() {
        super.initVM();
        viewModel = getViewModel(MatchFilterVM.class);
    }

    @Override
    protected void initView() {
        // Without arguments nothing is copied into the view model and filterId keeps its initial
        // value of 9.
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing keys fall back to the current date, filter type 1, status 0 and filter id 0;
            // for filter type 1 the id is then overwritten with 9 whatever was passed.
            viewModel.setDate(arguments.getString("date", TimeUtils.getCurrentDate()));
            viewModel.setFilterType(arguments.getInt("filterType", 1));
            viewModel.setStatus(arguments.getInt("status", 0));
            filterId = arguments.getInt("filterId", 0);
            if (1 == viewModel.getFilterType()) {
                filterId = 9;
            }
        }

        tabLayout = findView(R.id.tabLayout);

        tabLayoutParent = findView(R.id.tablayoutParent);

        viewPager = findView(R.id.viewPager);

        placeholderView = findView(R.id.placeholder);

        // The tab strip container is hidden for filter types 5 and 3 and shown for every other
        // type; the step is skipped when the layout has no such view.
        if (tabLayoutParent != null) {
            if (5 == viewModel.getFilterType() || 3 == viewModel.getFilterType()) {
                tabLayoutParent.setVisibility(View.GONE);
            } else {
                tabLayoutParent.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Page changes keep currentSubFragment and the view model's filter id in step with the
        // visible page.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //切换Tab重置数量统计
                if (position < subFragments.size()) {
                    // The bounds check covers a position that has no sub-fragment; the reset event
                    // below is posted in either case.
                    currentSubFragment = subFragments.get(position);
                    viewModel.setFilterId(currentSubFragment.viewModel.getFilterId());
                    currentSubFragment.onPageSelected();
                }
                // Each sub-fragment observing this key calls refreshSelection, which resets its
                // selection through its view model and reposts its counts, so switching tabs
                // discards unconfirmed choices.
                LiveEventBus.get("KEY_MATCH_FILTER_RESET", Boolean.class).post(true);
            }
        });
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // Receives the tab list that initData requests for live filter types; an empty or null
        // list and a failed request are both handled the same way.
        viewModel.filterConfigLiveData.observe(this, new LiveDataObserver<List<FilterConfig>>() {

            @Override
            public void onSuccess(List<FilterConfig> response) {
                boolean isEmpty = (response == null || response.isEmpty());
                if (!isEmpty) {
                    //数据请求成功，初始化二级筛选Fragment
                    setFilterConfigs(response);
                } else {
                    showEmpty();
                    int position = 0;
                    // Inside the anonymous observer, this is the observer, so the position comes
                    // from the observer's own tag when that tag is an Integer and is 0 otherwise;
                    // it becomes the last argument of the zero-count event.
                    if (this.getTag() != null && this.getTag() instanceof Integer) {
                        position = (int) this.getTag();
                    }
                    LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class).post(new MatchFilterEvent(0, 0, 0, 0, position));
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Qualified with the outer class because the call sits inside the anonymous
                // observer, whose own methods would otherwise be picked first.
                MatchFilterFragment.this.showError();
                int position = 0;
                if (this.getTag() != null && this.getTag() instanceof Integer) {
                    position = (int) this.getTag();
                }
                LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class).post(new MatchFilterEvent(0, 0, 0, 0, position));
            }
        });
    }

    /**
     * Builds the tab pages once the tab list is known; filterConfigs is edited in place, so it
     * must be a mutable list. Example: filterType 1, filterId 9 and a list [热门 id 5, X id 401]
     * becomes [全部 id 0, 热门 id 5, X id 9]; the match on 9 gives showTabPosition 2, and the view
     * model's filter id becomes 9.
     */
    public void setFilterConfigs(List<FilterConfig> filterConfigs) {
        hidePageLoading();

        //黑名单过滤
        try {
            // Only filter types 1 and 2 are filtered. Type 1 drops the StringChartEncrypt.j_cai
            // and 北单 entries when the matching football switch is off, and always drops
            // StringChartEncrypt.zc. Type 2 drops j_cai when the basketball switch is off. Null
            // entries and entries without a name are kept, and an exception is printed while the
            // rest of the method still runs on whatever the list holds.
            if (filterConfigs != null && !filterConfigs.isEmpty()) {
                Iterator<FilterConfig> it = filterConfigs.iterator();
                while (it.hasNext()) {
                    FilterConfig next = it.next();
                    if (next != null) {
                        if (!TextUtils.isEmpty(next.name)) {
                            String name = next.name;
                            if (1 == viewModel.getFilterType()) {
                                if (StringChartEncrypt.j_cai.equals(name)) {
                                    if (!MatchFootballConfig.isJingCaiEnabled()) {
                                        it.remove();
                                    }
                                } else if ("北单".equals(name)) {
                                    if (!MatchFootballConfig.isBeiDanEnabled()) {
                                        it.remove();
                                    }
                                } else {
                                    if (StringChartEncrypt.zc.equals(name)) {
                                        it.remove();
                                    }
                                }
                            } else if (2 == viewModel.getFilterType()) {
                                if (StringChartEncrypt.j_cai.equals(name) && !MatchBasketballConfig.isJingCaiEnabled()) {
                                    it.remove();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //添加全部
        filterConfigs.add(0, new FilterConfig(0, "全部", 99, 1));

        //创建Fragment
        ArrayList<String> titles = new ArrayList<>(filterConfigs.size());
        // titles and fragments are filled in the same loop, so title i labels page i.
        ArrayList<Fragment> fragments = new ArrayList<>(filterConfigs.size());
        int showTabPosition = 0;
        int tempPosition = 0;
        for (FilterConfig config : filterConfigs) {
            titles.add(config.name);
            //赛事ID修正
            if (config.id == 401) {
                // Id 401 is mapped to 9 before it is used for the page and for the filterId match,
                // so a start filterId of 9 selects that tab.
                config.id = 9;
            }
            //部分Tab名称加上球类前缀
            final int filterType = viewModel.getFilterType();
            final String name;
            final String fitlerName = config.name;
            // Only the 全部 entry, and 热门 for type 1, gets a sport prefix, and only in the name
            // passed to the page; the tab title was added above with the plain name.
            if (1 == filterType && "全部".equals(fitlerName)) {
                name = "足球-全部";
            } else if (1 == filterType && "热门".equals(fitlerName)) {
                name = "足球-热门";
            } else if (2 == filterType && "全部".equals(fitlerName)) {
                name = "篮球-全部";
            } else if (5 == filterType && "全部".equals(fitlerName)) {
                name = "网球-全部";
            } else if (3 == filterType && "全部".equals(fitlerName)) {
                name = "棒球-全部";
            } else {
                name = fitlerName;
            }
            // The last flag is true only for an entry whose id is 0, which includes the prepended
            // 全部 entry.
            MatchFilterSubFragment fragment = MatchFilterSubFragment.newInstance(filterType, config.id, viewModel.getStatus(), viewModel.getDate(), name, config.id == 0);
            fragments.add(fragment);
            subFragments.add(fragment);
            // There is no break, so if several entries share filterId the last one is chosen; with
            // no match the first tab stays selected.
            if (filterId == config.id) {
                showTabPosition = tempPosition;
            }
            tempPosition++;
        }

        // A match at position 0 and no match at all both fall back to the level code for the
        // filter type instead of filterId.
        if (showTabPosition > 0) {
            viewModel.setFilterId(filterId);
        } else {
            viewModel.setFilterId(MatchFilterConstants.getLevelCode(viewModel.getFilterType()));
        }

        // The list cannot be empty here because 全部 was added above, so index 0 always exists.
        currentSubFragment = subFragments.get(showTabPosition);
        pagerAdapter = new BaseFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so the pager keeps every page's fragment and its loaded
        // list instead of destroying off-screen pages.
        viewPager.setOffscreenPageLimit(fragments.size());

        tabLayout.t(viewPager, titles);
        // The tab strip and the pager are both set to the chosen position, so the highlighted tab
        // matches the page shown.
        tabLayout.setCurrentTab(showTabPosition);
        viewPager.setCurrentItem(showTabPosition, true);
    }

    @Override
    protected void initData() {
        showPageLoading();
        // Only live filter types ask the server for a tab list. Other types hide the tab strip and
        // build a single 全部 page from an empty list, and that page then loads its own data.
        if (MatchFilterConstants.isLiveType(viewModel.getFilterType())) {
             //获取二级Tab
            viewModel.loadFilterConfigs(hashCode());
        } else {
            tabLayout.setVisibility(View.GONE);
            //这里直接让三级列表加载
            List<FilterConfig> filterConfigs = new ArrayList<>();
            this.setFilterConfigs(filterConfigs);
        }
    }


    /**
     * selectAll, clearAll and confirmFilter act on the visible page only; before the tab list is
     * built, currentSubFragment is null and they do nothing.
     */
    @Override
    public void selectAll() {
        if (currentSubFragment != null) {
            currentSubFragment.selectAll();
        }
    }

    @Override
    public void onPageShown() {
        // A zero-count event for the current filter id is posted first, then the visible page
        // posts its real totals under the same host hash code.
        postFilterEvent();
        if (currentSubFragment != null) {
            currentSubFragment.onPageShown();
        }
    }

    @Override
    public int getFilterType() {
        // Returns the view model's filter id, not the filter type; setFilterConfigs and page
        // changes keep it set to the selected tab's id.
        return viewModel.getFilterId();
    }


    @Override
    public void clearAll() {
        if (currentSubFragment != null) {
            currentSubFragment.clearAll();
        }
    }

    /**
     * Set by setFilterConfigs and on every page change; null until the tab list has been built.
     */
    public MatchFilterSubFragment currentSubFragment = null;

    @Override
    public void confirmFilter() {
        if (currentSubFragment != null) {
            currentSubFragment.confirmFilter();
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    public void postFilterEvent() {
        // The last argument is this fragment's hashCode, the same value each page passes from
        // getParentFragment(), so listeners can tie counts to this host.
        LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class).post(new MatchFilterEvent(0, 0, 0, viewModel.getFilterId(), this.hashCode()));
    }
}
