package com.fennovik.android1.score.utils

import androidx.lifecycle.MutableLiveData
import com.fennovik.android1.common.api.bean.ScoreLeagueTabBean

/**
 * The tab chosen on the e-sports score page, and the day each of its lists showed last.
 */
object EsportsTabUtil {
    @JvmStatic
    val selectedTab = MutableLiveData<ScoreLeagueTabBean>()

    /** list key → "yyyy-MM-dd" */
    @JvmStatic
    val dateCache = HashMap<String, String>()
}
