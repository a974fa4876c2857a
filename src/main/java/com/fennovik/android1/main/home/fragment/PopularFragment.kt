/*
 * Shows a row of tabs over a ViewPager, with one page per AnchorGroup passed in the "children"
 * argument. newInstance stores that list in the arguments. When bindEvent runs, it reads the list
 * and builds a title and an AnchorLiveFragment for each group in the same order. setupViewPager
 * then binds both lists to the pager and the tab strip. A skin-change event on the LiveEventBus
 * reloads the two indicator drawables so the tabs follow the current skin.
 */
package com.fennovik.android1.main.home.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.github.zalsabex.support.content.res.SkinCompatResources
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fennovik.android1.baselib.data.live.data.entity.AnchorGroup
import com.fennovik.android1.baselib.widget.placeholder.PlaceholderView
import com.fennovik.android1.common.base.BaseRefreshFragment
import com.fennovik.android1.common.base.CommonFragmentStateAdapter
import com.fennovik.android1.common.widget.ScoreInfoTabLayout
import com.fennovik.android1.main.R
import com.fennovik.android1.manager.VibratorManager

class PopularFragment : BaseRefreshFragment() {
    /**
     * Pages and titles are filled in step, so index i of fragments is the page shown under
     * titles[i].
     */
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    private val liveGroupId: String? by lazy { arguments?.getString("liveGroupId") }

    /**
     * This is read from the arguments set by newInstance, and the cast runs on first access.
     */
    private val children : ArrayList<AnchorGroup> by lazy { arguments?.getSerializable("children") as ArrayList<AnchorGroup> }

    private val tabLayout: ScoreInfoTabLayout by lazy {
        findView(R.id.tab_popular) as ScoreInfoTabLayout
    }
    private val viewPager: ViewPager by lazy { findView(R.id.vp_popular) as ViewPager }

    companion object {
        @JvmStatic
        fun newInstance(children: ArrayList<AnchorGroup>): PopularFragment {
            val fragment = PopularFragment()
            val args = Bundle()
            args.putSerializable("children", children)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.k_u
    }

    override fun getPlaceholderView(): PlaceholderView {
        return findView(R.id.placeholder) as PlaceholderView
    }

    override fun initVM() {
        super.initVM()
    }

    override fun initData(){

    }

    override fun initView(){

    }

    private fun setupViewPager() {
        // With no groups the empty placeholder is shown, but the pager and tabs are still bound to
        // an empty adapter.
        if (titles.isEmpty()) {
            showPageEmpty()
        }
        val adapter = CommonFragmentStateAdapter(childFragmentManager, fragments, titles);
        viewPager.setAdapter(adapter)
        viewPager.setCurrentItem(0)
        // A limit equal to the page count keeps every child page alive instead of recreating it on
        // swipe.
        viewPager.setOffscreenPageLimit(titles.size)
        tabLayout.setViewPager(viewPager)
        tabLayout.onPageSelected(0)
        tabLayout.setGradientIndicatorDrawable(SkinCompatResources.g(context, R.drawable.z_uy))
        tabLayout.setUnSelectIndicatorDrawable(SkinCompatResources.g(context, R.drawable.e_35))
        VibratorManager.attachFeedback(tabLayout)
    }

    override fun enableLazyData(): Boolean {
        return true
    }

    override fun bindEvent(){
        // Reload the skinned indicator drawables when the skin changes
        LiveEventBus.get<String>("KEY_SKIN_CHANGE", String::class.java)
            .observe(this, Observer<String> {
                tabLayout.setGradientIndicatorDrawable(SkinCompatResources.g(context, R.drawable.z_uy))
                tabLayout.setUnSelectIndicatorDrawable(SkinCompatResources.g(context, R.drawable.e_35))
            })

        children
        for(child in children){
            titles.add(child.liveGroupName)
            val tournamentId = child.tournamentId
            // Each page gets the group's tournament id, false and an empty string.
            // AnchorLiveFragment decides what the last two arguments mean.
            fragments.add(AnchorLiveFragment.createInstance(tournamentId, false, ""))
        }

        setupViewPager()
    }

}
