package com.fennovik.android1.score.util

import androidx.lifecycle.MutableLiveData
import com.fennovik.android1.common.api.bean.MatchTabBean
import com.fennovik.android1.common.api.bean.ScoreLeagueTabBean

/**
 * The league tabs of each sport's score page as the server last gave them, whether they changed
 * since the page built its tabs, and the football league tab chosen now.
 */
object ScoreTabUtil {
    @JvmStatic
    var footballTabs: MutableList<ScoreLeagueTabBean> = ArrayList()
    @JvmStatic
    var basketballTabs: MutableList<ScoreLeagueTabBean> = ArrayList()
    @JvmStatic
    var esportTabs: MutableList<ScoreLeagueTabBean> = ArrayList()
    @JvmStatic
    var otherTabs: MutableList<ScoreLeagueTabBean> = ArrayList()
    @JvmStatic
    var isFootballTabChanged = false
    @JvmStatic
    var isBasketballTabChanged = false
    @JvmStatic
    var isEsportTabChanged = false
    @JvmStatic
    var isOtherTabChanged = false

    @JvmStatic
    val selectedLeagueTab = MutableLiveData<ScoreLeagueTabBean>()

    /** Takes the tabs the server answered. */
    @JvmStatic
    fun updateMatchTab(bean: MatchTabBean?) {
        if (bean == null) return
        bean.football?.let { footballTabs = it; isFootballTabChanged = true }
        bean.basketball?.let { basketballTabs = it; isBasketballTabChanged = true }
        bean.esport?.let { esportTabs = it; isEsportTabChanged = true }
        bean.other?.let { otherTabs = it; isOtherTabChanged = true }
    }

    @JvmStatic
    fun getTabTitles(tabs: List<ScoreLeagueTabBean>?): MutableList<String> =
        tabs?.map { it.cnAlias ?: "" }?.toMutableList() ?: ArrayList()

    /** The chosen football league narrows the request to it. */
    @JvmStatic
    fun addLeagueParams(params: MutableMap<String, Any>) {
        val tab = selectedLeagueTab.value
        if (tab != null && !tab.tournamentId.isNullOrEmpty()) {
            params["leagueIds"] = tab.tournamentId
        }
    }
}
