package com.fennovik.android1.score.utils

import androidx.lifecycle.MutableLiveData
import com.fennovik.android1.common.api.bean.ScoreLeagueTabBean

/**
 * The tab chosen on the other-sports score page (tennis, baseball).
 */
object OtherTabUtil {
    @JvmStatic
    val selectedTab = MutableLiveData<ScoreLeagueTabBean>()
}
