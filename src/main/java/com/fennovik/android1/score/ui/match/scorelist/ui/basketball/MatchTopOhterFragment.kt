/*
 * Hosts a row of sport tabs over a pager, with one child page per tab, built from
 * ScoreTabUtil.otherTabs after dropping tabs that MatchConfig gives no page. initView finds the
 * views and builds the tabs once. onResume rebuilds them whenever ScoreTabUtil.isOtherTabChanged
 * is set, then restores the tag index for currentIndex. Selecting a tab keeps the pager,
 * currentIndex, TagIndexManager and OtherTabUtil.selectedTab in step and posts LiveEventBus
 * events. getPageTitle builds a dash-joined page path, and onPause and onResume end and start the
 * HOME_TAG behavior report as a pair.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.basketball

import android.view.View

import androidx.fragment.app.Fragment

import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fennovik.android1.baselib.entity.BaseBehavior
import com.fennovik.android1.baselib.utils.ListUtil
import com.fennovik.android1.common.api.bean.ScoreLeagueTabBean
import com.fennovik.android1.common.base.BaseFragment
import com.fennovik.android1.common.base.CommonFragmentStateAdapter
import com.fennovik.android1.common.utils.StringUtils
import com.fennovik.android1.common.widget.viewpager.NoScrollViewPager
import com.fennovik.android1.config.match.MatchConfig
import com.fennovik.android1.manager.BehaviorReportManger
import com.fennovik.android1.manager.VibratorManager
import com.fennovik.android1.score.R
import com.fennovik.android1.score.ui.match.scorelist.ui.MatchOtherFragment
import com.fennovik.android1.score.ui.match.scorelist.ui.baseball.BaseballIndexFragment
import com.fennovik.android1.score.ui.match.scorelist.ui.tennis.TennisIndexFragment
import com.fennovik.android1.score.util.ScoreTabUtil
import com.fennovik.android1.score.utils.OtherTabUtil
import com.fennovik.android1.utils.TagIndexManager

/**
 * 顶部其他父 fragment，里面仅放置tab 栏
 */
class MatchTopOhterFragment : BaseFragment() {

    companion object {
        fun newInstance2(): MatchTopOhterFragment {
            return MatchTopOhterFragment()
        }
    }

    private var tabLayout: SlidingTabLayout? = null
    var viewPager: NoScrollViewPager? = null
    var tabBeans: List<ScoreLeagueTabBean>? = null
    private var adapter: CommonFragmentStateAdapter? = null

    /**
     * Position of the selected tab. It is set on tab select, reset to 0 after a rebuild in
     * onResume, and used there to look up the tag to restore.
     */
    var currentIndex = 0

    /**
     * Holds one page per entry of tabBeans, in the same order. The adapter is built over this
     * list, so positions in tabBeans, fragments and the pager line up.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val fragments = mutableListOf<Fragment>()

    /**
     * Joins the parts of the path built by getPageTitle.
     */
    private var separator = "-"

    private fun loadTabBeans(): MutableList<ScoreLeagueTabBean>? {
        // Yields null when ScoreTabUtil.otherTabs is null. initTabs and onResume treat null and
        // empty alike through ListUtil.isEmpty.
        return ScoreTabUtil.otherTabs?.filter { hasPage(it) }?.toMutableList()
    }

    /**
     * sportId "3" gets a BaseballIndexFragment only when the schedule config is enabled. Any other
     * non-empty sportId gets a TennisIndexFragment only when the recommend config is enabled. Tabs
     * that would get no page are left out by loadTabBeans.
     */
    private fun hasPage(bean: ScoreLeagueTabBean): Boolean {
        if (bean.sportId.isNullOrEmpty()) return false
        return if ("3" == bean.sportId) MatchConfig.isMatchScheduleEnabled() else MatchConfig.isMatchRecommendEnabled()
    }

    /**
     * Only called for tabs that passed hasPage, so sportId here is never null or empty.
     */
    private fun newPage(bean: ScoreLeagueTabBean): Fragment {
        return if ("3" == bean.sportId) BaseballIndexFragment.newInstance(bean) else TennisIndexFragment.newInstance(bean)
    }

    private fun initTabs() {
        // 获取tab数据
        tabBeans = loadTabBeans()
        // Cleared even when no tabs remain, so getPageTitle then falls back to its default title.
        fragments.clear()
        if (ListUtil.isEmpty(tabBeans)) {
            // 没有tab数据时隐藏TabLayout
            tabLayout?.visibility = View.GONE
        } else {
            tabLayout?.visibility = View.VISIBLE
            // Tab的标题
            val tabTitles = arrayListOf<String?>()
            tabBeans?.forEach {
                tabTitles.add(it.cnAlias)
                fragments.add(newPage(it))
            }

            adapter = CommonFragmentStateAdapter(childFragmentManager, fragments)
            viewPager?.adapter = adapter
            // Titles come from ScoreTabUtil.getTabTitles over the same tabBeans, which keeps title
            // i matched to page i.
            tabLayout?.setTitles(ScoreTabUtil.getTabTitles(tabBeans))

            tabLayout?.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // On select, the order is: tag index, pager page, currentIndex, then the
                    // selected bean and the events. Listeners that read OtherTabUtil.selectedTab
                    // after KEY_CHANGE_TAB_EVENT therefore already see the new tab.
                    TagIndexManager.getInstance().setTagIndex(2, tabBeans?.get(position)?.tag, false)
                    viewPager?.currentItem = position
                    currentIndex = position
                    tabBeans?.get(position)?.let { bean ->
                        OtherTabUtil.selectedTab.value = bean
                        // 有sportId但没有联赛id时隐藏筛选按钮
                        if (!bean.sportId.isNullOrEmpty() && bean.tournamentId.isNullOrEmpty()) {
                            // A tab with a sportId but no tournamentId posts true. A tab that also
                            // has a tournamentId posts false.
                            LiveEventBus.get<Boolean>("key_hide_filter_button").post(true)
                        } else {
                            LiveEventBus.get<Boolean>("key_hide_filter_button").post(false)
                        }

                        // 通知tab已切换
                        LiveEventBus.get<Boolean>("KEY_CHANGE_TAB_EVENT").post(true)
                    }
                }

                override fun onTabReselect(position: Int) {

                }
            })
        }
    }

    /**
     * 获取片段标题
     */
    fun getPageTitle(): String? {

        // With no views or no pages, the path is only the default first part.
        if (tabLayout == null) {
            return "其他"
        }
        if (fragments.size == 0) {
            return "其他"
        }
        val pathPageName = arrayListOf<String>()

        pathPageName.add("其他")

        val hasTab: Boolean = tabLayout?.visibility == View.VISIBLE
        if (hasTab) {
            val currentTab = tabLayout?.currentTab
            // Adds the visible title of the selected tab as the second part of the path.
            val tviewTitel: CharSequence? = tabLayout?.getTitleView(currentTab!!)?.text
            pathPageName.add(tviewTitel.toString())
        }

        //获取当前片段的名字
        val frangment = fragments[viewPager?.currentItem!!]
        if (frangment is MatchOtherFragment) { // 仅MatchOtherFragment 获取tab名称
            val curFragmentTitel = frangment.tabText
            pathPageName.add(curFragmentTitel)
        }

        val realPage = StringUtils.join(separator, pathPageName)

        return realPage
    }

    override fun getLayoutId(): Int {
        return R.layout.z_kn
    }

    override fun initView() {
        tabLayout = findView(R.id.sTabLayoutLeague)
        viewPager = findView(R.id.vpMatchContainer)
        initTabs()
    }


    override fun bindEvent() {

    }


    override fun initData() {

    }

    /**
     * Ends the HOME_TAG behavior that onResume started, before the fragment pauses.
     */
    override fun onPause() {
        BehaviorReportManger.getInstance().endBehavior(BaseBehavior.BehaviorType.HOME_TAG)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        VibratorManager.attachFeedback(tabLayout)
        // The change flag is cleared before rebuilding, so the rebuild runs once per change. If
        // initTabs found no tabs, adapter is still null and initTabs runs again.
        if (ScoreTabUtil.isOtherTabChanged) {
            ScoreTabUtil.isOtherTabChanged = false
            if (adapter == null) {
                initTabs()
            } else {
                // When an adapter already exists, the list is reloaded. If it comes back empty,
                // only the tab row is hidden, and the previous adapter and pages stay in place.
                tabBeans = loadTabBeans()
                if (ListUtil.isEmpty(tabBeans)) {
                    tabLayout?.visibility = View.GONE
                } else {
                    fragments.clear()
                    tabLayout?.visibility = View.VISIBLE
                    // Tab的标题
                    val tabTitles = arrayListOf<String?>()
                    tabBeans?.forEach {
                        tabTitles.add(it.cnAlias)
                        fragments.add(newPage(it))
                    }

                    // A new adapter replaces the old one, so the pager drops the pages of the
                    // previous list.
                    adapter = CommonFragmentStateAdapter(childFragmentManager, fragments)
                    viewPager?.adapter = adapter
                    tabLayout?.setTitles(ScoreTabUtil.getTabTitles(tabBeans))

                    // Selection returns to the first tab because the old position may not exist in
                    // the new list. currentIndex is reset with it for the tag lookup below.
                    viewPager?.currentItem = 0
                    tabLayout!!.currentTab = 0
                    currentIndex = 0
                }
            }
        }
        if (!ListUtil.isEmpty(tabBeans))
            // Re-applies the tag of the current tab with true as the third argument, where
            // onTabSelect passes false.
            TagIndexManager.getInstance().setTagIndex(2, tabBeans?.get(currentIndex)?.tag, true)
        BehaviorReportManger.getInstance().startBehavior(BaseBehavior.BehaviorType.HOME_TAG)
    }
}
