/*
 * Fragment with two tabs over a pager: a result page built from the match item and sport type in
 * its arguments, and a record page built from the sport type alone. Tab titles are listed in the
 * same order as the pages, so index 0 pairs with the result page and index 1 with the record page.
 */
package com.fennovik.android1.score.ui.detail.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.flyco.tablayout.SlidingTabLayout
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt
import com.fennovik.android1.common.base.BaseFragment
import com.fennovik.android1.common.base.CommonFragmentStateAdapter
import com.fennovik.android1.common.widget.viewpager.NoScrollViewPager
import com.fennovik.android1.score.R
import com.fennovik.android1.score.data.MatchItemBean

class MatchPtFragment : BaseFragment() {
    private var viewPager: NoScrollViewPager? = null
    private var tabLayout: SlidingTabLayout? = null

    override fun getLayoutId(): Int = R.layout.z_u0

    override fun initView() {
        tabLayout = findView(R.id.x_tab)
        viewPager = findView(R.id.view_pager)

        val titles = ArrayList<String>().apply {
            add(StringChartEncrypt.yc02)
            add(StringChartEncrypt.yc + "记录")
        }

        val fragmentList = ArrayList<Fragment>().apply {
            val matchItem = arguments?.get("matchItem") as MatchItemBean?
            val sportType = arguments?.get("sportType") as Int
            this.add(MatchPtResultFragment.newInstance(matchItem, sportType)!!)
            val sportType2 = arguments?.get("sportType") as Int
            this.add(MatchPtRecordFragment.newInstance(sportType2)!!)
        }

        // A limit of 2 covers both pages, so neither is destroyed when switching tabs.
        viewPager!!.offscreenPageLimit = 2
        viewPager!!.adapter = CommonFragmentStateAdapter(childFragmentManager, fragmentList)

        tabLayout?.t(viewPager, titles)
    }

    override fun bindEvent() {
    }

    override fun initData() {

    }

    companion object {
        /**
         * matchItem may be null; both values go into the arguments bundle that initView reads
         * back.
         */
        fun newInstance(matchItem: MatchItemBean?, sportType: Int): MatchPtFragment? =
            MatchPtFragment().apply {
                arguments = Bundle().apply {
                    this.putParcelable("matchItem", matchItem)
                    this.putInt("sportType", sportType)
                }
            }
    }
}
