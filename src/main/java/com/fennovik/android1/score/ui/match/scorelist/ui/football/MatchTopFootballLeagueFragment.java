/*
 * Hosts the football score area as two pages in a NoScrollViewPager, under a strip of league tabs.
 * Page 0 is a FootballIndexFragment and page 1 is a FootBallIndexNoHotFragment. The first league
 * tab shows page 0, any other league tab shows page 1, and after the switch the visible page's
 * current list is refreshed. League tabs come from ScoreTabUtil, and the tabBeans list is shared
 * by the tab listener, onResume and the reporting helpers. onResume rebuilds the tabs when
 * ScoreTabUtil flags a change and reports the current tag to TagIndexManager, while onPause and
 * onResume bracket a HOME_TAG behaviour session.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.football;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.entity.BaseBehavior;
import com.fennovik.android1.baselib.utils.ListUtil;
import com.fennovik.android1.common.api.bean.ScoreLeagueTabBean;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.base.CommonFragmentStateAdapter;
import com.fennovik.android1.common.utils.AndroidSpUtils;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.common.widget.viewpager.NoScrollViewPager;
import com.fennovik.android1.manager.BehaviorReportManger;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.scorelist.ui.BaseIndexFragment;
import com.fennovik.android1.score.ui.match.scorelist.ui.BaseScoreListFragment;
import com.fennovik.android1.score.ui.match.scorelist.vm.RefreshType;
import com.fennovik.android1.score.util.ScoreTabUtil;
import com.fennovik.android1.utils.TagIndexManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球赛事
 */
public class MatchTopFootballLeagueFragment extends BaseFragment {

    /**
     * 联赛指示器
     */
    private SlidingTabLayout tabLayout;
    /**
     * FragmentViewPager
     */
    private NoScrollViewPager viewPager;
    private CommonFragmentStateAdapter adapter;

    /**
     * Page order is fixed: index 0 is the index fragment and index 1 is the no-hot fragment. The
     * tab listener, findFirstTabView and buildReportTitle all look up pages by these positions.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Index into tabBeans of the selected league tab, used by onResume to report the current tag.
     * It is reset to 0 whenever onResume rebuilds the tab list.
     */
    private int currentTabIndex;

    public static MatchTopFootballLeagueFragment newInstance() {
        return new MatchTopFootballLeagueFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_top_football_league;
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {
        // Clears the change flag, since the tabs built below already reflect the current
        // ScoreTabUtil list.
        ScoreTabUtil.INSTANCE.setFootballTabChanged(false);

        fragments.add(FootballIndexFragment.newInstance());
        Fragment noHotFragment = FootBallIndexNoHotFragment.newInstance3();
        fragments.add(noHotFragment);
        adapter =
                new CommonFragmentStateAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The pager gets its adapter and opens on page 0 before the tabs exist, so the page shown
        // matches the first league tab that setupTabs will show.
        switchToFirstPage();
        setupTabs();
    }

    private List<ScoreLeagueTabBean> tabBeans;

    private void setupTabs() {
        tabBeans = loadLeagueTabs();

        // With no league tabs, the strip is hidden and no listener is attached, which leaves page
        // 0 in place.
        if (ListUtil.isEmpty(tabBeans)) {
            tabLayout.setVisibility(View.GONE);
            tabLayout.getDrawingCache();
            return;
        }
        tabLayout.setVisibility(View.VISIBLE);
        tabLayout.setTitles(ScoreTabUtil.INSTANCE.getTabTitles(tabBeans));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void a(int position) {
            }

            @Override
            public void b(int position) {
                TagIndexManager.getInstance().updateTagIndex(2, tabBeans.get(position).getTag(), false);
                ScoreLeagueTabBean bean = tabBeans.get(position);
                currentTabIndex = position;
                ScoreTabUtil.INSTANCE.getSelectedLeagueTab().setValue(bean);
                Fragment matchFragment = null;
                // Position 0 maps to the index page. Any other position first posts false on
                // key_hide_filter_button and then maps to the no-hot page. Either way, that page's
                // filter button visibility is updated and its current sub-fragment becomes the
                // refresh target.
                if (position == 0) {
                    switchToFirstPage();
                    Fragment fragment = ListUtil.get(fragments, 0);
                    if (fragment instanceof BaseIndexFragment) {
                        BaseIndexFragment baseIndexFragment = (BaseIndexFragment) fragment;
                        baseIndexFragment.updateFilterButtonVisibility();
                        Fragment subFragment = baseIndexFragment.getCurrentFragment();
                        matchFragment = subFragment;
                    }
                } else {
                    LiveEventBus.get("key_hide_filter_button").post(false);
                    switchToNoHotPage();
                    Fragment fragment = ListUtil.get(fragments, 1);
                    if (fragment instanceof BaseIndexFragment) {
                        BaseIndexFragment baseIndexFragment = (BaseIndexFragment) fragment;
                        baseIndexFragment.updateFilterButtonVisibility();
                        Fragment subFragment = ((FootBallIndexNoHotFragment) fragment).getCurrentFragment();
                        matchFragment = subFragment;
                    }
                }

                // The change-tab event and the TAB_LOADING refresh happen only when the visible
                // page's current sub-fragment is a BaseScoreListFragment. The toast event after
                // them is posted in every case.
                if (matchFragment instanceof BaseScoreListFragment) {
                    LiveEventBus.get("KEY_CHANGE_TAB_EVENT").post(true);
                    ((BaseScoreListFragment) matchFragment).refreshData(RefreshType.TAB_LOADING);
                }

                LiveEventBus.get("KEY_SCORE_FOOT_BASKET_TOAST").post(true);
            }
        });
    }

    private List<ScoreLeagueTabBean> loadLeagueTabs() {
        List<ScoreLeagueTabBean> beans = ScoreTabUtil.INSTANCE.getFootballTabs();
        return beans;
    }

    @Override
    protected void initView() {
        tabLayout = getView().findViewById(R.id.sTabLayoutLeague);
        viewPager = getView().findViewById(R.id.vpMatchContainer);
    }

    @Override
    public void onPause() {
        BehaviorReportManger.getInstance().endBehavior(BaseBehavior.BehaviorType.HOME_TAG);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        showLeagueTabGuide();
        VibratorManager.INSTANCE.attachFeedback(tabLayout);
        // When ScoreTabUtil reports changed football tabs, the flag is cleared and the tabs are
        // reloaded. The strip, currentTabIndex and the pager are then all reset to 0, so the
        // stored index stays within the new list. Nothing is rebuilt while the adapter is still
        // null.
        if (ScoreTabUtil.INSTANCE.isFootballTabChanged()) {
            // 取消刷新
            ScoreTabUtil.INSTANCE.setFootballTabChanged(false);
            if (this.adapter != null) {
                tabBeans = loadLeagueTabs();
                if (ListUtil.isEmpty(tabBeans)) {
                    tabLayout.setVisibility(View.GONE);
                    tabLayout.getDrawingCache();
                } else {
                    setupTabs();
                }
                tabLayout.setCurrentTab(0);
                currentTabIndex = 0;
                viewPager.setCurrentItem(0);
            }
        }
        // Reports the current tag with true here, whereas a tab tap reports with false.
        if (!ListUtil.isEmpty(tabBeans)) {
            TagIndexManager.getInstance().updateTagIndex(2, tabBeans.get(currentTabIndex).getTag(), true);
        }
        BehaviorReportManger.getInstance().startBehavior(BaseBehavior.BehaviorType.HOME_TAG);
    }

    /**
     * 联赛tab引导
     */
    private void showLeagueTabGuide() {
        // Runs only when the stored flag reads false (a missing flag counts as true). It writes
        // true before building the guide, so the guide is not shown again while the flag stays
        // true.
        if (!AndroidSpUtils.getBoolean("MATCH_SPORT_GUIDE_FIVE_LEAGUE_TAB", true)) {
            AndroidSpUtils.putBoolean("MATCH_SPORT_GUIDE_FIVE_LEAGUE_TAB", true);
            NewbieGuide.a(getActivity())
                    .d("MATCH_SPORT_GUIDE_FIVE_LEAGUE_TAB")
                    .b(true)
                    .e(new OnGuideChangedListener() {
                        @Override
                        public void b(Controller controller) {
                            // When the first guide's listener reaches b, a second guide under the
                            // same label is anchored to page 0's tab strip. If that strip cannot
                            // be found, the chain stops.
                            View view = findFirstTabView();
                            if (view == null) {
                                return;
                            }
                            NewbieGuide.a(getActivity())
                                    .d("MATCH_SPORT_GUIDE_FIVE_LEAGUE_TAB")
                                    .b(true)
                                    .a(GuidePage.n()
                                            .d(view, new
                                                    RelativeGuide(R.layout.guide_match_tab, 80, 30)))
                                    .g();
                        }

                        @Override
                        public void a(Controller controller) {
                        }
                    })
                    .a(GuidePage.n()
                            .d(tabLayout, new
                                    RelativeGuide(R.layout.guide_league_tab, 80, 30)))
                    .g();
        }
    }

    private View findFirstTabView() {
        // Returns the sliding tab layout of page 0 when that page is a BaseIndexFragment;
        // otherwise returns null.
        Fragment fragment = ListUtil.get(fragments, 0);
        if (fragment instanceof BaseIndexFragment) {
            BaseIndexFragment baseIndexFragment = (BaseIndexFragment) fragment;
            View tabView = baseIndexFragment.getSlidingTabLayout();
            return tabView;
        }
        return null;
    }

    private void switchToNoHotPage() {
        viewPager.setCurrentItem(1);
    }

    private void switchToFirstPage() {
        viewPager.setCurrentItem(0);
    }

    /**
     * Joins the parts of buildReportTitle.
     */
    String separator = "-";

    /**
     * 拼接当前选中的标题
     *
     * @return title
     */
    public String buildReportTitle() {
        // Joins 足球, the selected league title (only when the strip is visible) and the current
        // page's tab title using separator. For example, a visible strip on league L with sub-tab
        // T gives 足球-L-T, and a hidden strip gives 足球-T. The sub-tab title is added only when the
        // visible page is a FootballIndexFragment, and a null tab layout returns an empty string.
        List<String> p = new ArrayList<>();
        p.add("足球");
        if (this.tabLayout == null) {
            return "";
        }
        if (this.tabLayout.getVisibility() == View.VISIBLE) {
            int currentLeagueIndex = this.tabLayout.getCurrentTab();
            String title = this.tabLayout.h(currentLeagueIndex).getText().toString();
            p.add(title);

            int currentIndex = this.viewPager.getCurrentItem();
            Fragment fragment = fragments.get(currentIndex);
            if (fragment instanceof FootballIndexFragment) {
                FootballIndexFragment scoreListFragment = (FootballIndexFragment) fragment;
                p.add(scoreListFragment.getCurrentTabTitle());
            }
            return StringUtils.join(separator, p);
        } else {
            int currentIndex = this.viewPager.getCurrentItem();
            Fragment fragment = fragments.get(currentIndex);
            if (fragment instanceof FootballIndexFragment) {
                FootballIndexFragment scoreListFragment = (FootballIndexFragment) fragment;
                p.add(scoreListFragment.getCurrentTabTitle());
            }
            return StringUtils.join(separator, p);
        }
    }

    /**
     * 判断是否选中了无热榜的tab
     */
    public boolean isNoHotTabSelected() {
        if (tabLayout == null) return false;
        // True only when the league strip is visible and the pager currently shows the no-hot
        // page. A null tab layout gives false.
        return tabLayout.getVisibility() == View.VISIBLE &&
                (fragments.get(viewPager.getCurrentItem()) instanceof FootBallIndexNoHotFragment);
    }
}
