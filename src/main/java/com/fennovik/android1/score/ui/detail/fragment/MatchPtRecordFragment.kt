/*
 * Record screen with football and basketball tabs, each a MatchPtHistoryFragment for sport 1 or 2,
 * opening on the tab that matches the sport type in its arguments.
 */
package com.fennovik.android1.score.ui.detail.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.flyco.tablayout.SlidingTabLayout
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt
import com.fennovik.android1.common.base.BaseFragment
import com.fennovik.android1.common.base.CommonFragmentStateAdapter
import com.fennovik.android1.common.widget.viewpager.NoScrollViewPager
import com.fennovik.android1.score.R

class MatchPtRecordFragment : BaseFragment() {
    private var viewPager: NoScrollViewPager? = null
    private var tabLayout: SlidingTabLayout? = null

    override fun getLayoutId(): Int = R.layout.z_ke

    override fun initView() {
        tabLayout = findView(R.id.x_tab)
        viewPager = findView(R.id.view_pager)

        val titles = ArrayList<String>().apply {
            add("足球")
            add("篮球")
        }

        val fragmentList = ArrayList<Fragment>().apply {
            this.add(MatchPtHistoryFragment.newInstance(1))
            this.add(MatchPtHistoryFragment.newInstance(2))
        }

        viewPager!!.offscreenPageLimit = 2
        viewPager!!.adapter = CommonFragmentStateAdapter(childFragmentManager, fragmentList)
        tabLayout?.t(viewPager, titles)
        // The sport type maps to a tab index by subtracting 1: 1 opens tab 0, 2 opens tab 1. Null
        // arguments fall back to 1, but a bundle without the key gives getInt's 0 and so -1.
        tabLayout?.setCurrentTab((arguments?.getInt("sportType")?:1) -1)
        // findView is used without a null check, so the layout must contain tv_title_name.
        findView<TextView>(R.id.tv_title_name).setText(StringChartEncrypt.yc + "记录")
    }

    override fun bindEvent() {
    }

    override fun initData() {

    }

    companion object {
        fun newInstance(sportType: Int): MatchPtRecordFragment? =
            MatchPtRecordFragment().apply {
                arguments = Bundle().apply {
                    this.putInt("sportType", sportType)
                }
            }
    }
}
