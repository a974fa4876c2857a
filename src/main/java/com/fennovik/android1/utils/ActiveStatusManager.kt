/*
 * Accumulates live-watch time for logged-in new users and marks them active once the total reaches
 * ACTIVE_STATUS_THRESHOLD. While setLiving(true) holds and isFilterDisabled() is true, each
 * recordWatchTime call adds 10 and saves the total and a last-record timestamp through SpUtil. A
 * gap of more than five minutes restarts the count. loadWatchTime restores the saved total into
 * memory, and a change in the computed status posts KEY_ACTIVE_ANCHOR_NOTICE.
 */
package com.fennovik.android1.utils

import com.jeremyliao.liveeventbus.LiveEventBus
import com.fennovik.android1.common.manager.LoginManager
import com.fennovik.android1.common.utils.SpUtil
import com.scorenet.sncomponent.loglib.Logan

/**
 * Description :  用户直播时长统计工具类
 */
object ActiveStatusManager {

    // 统计时间的SP KEY
    private const val LIVE_WATCH_TIME_KEY = "SP_Look_Time_Live_Active_Status"

    // 上次统计时间KEY
    private const val LAST_TIME_KEY = "live_last_time_tag"

    // 统计时间阈值5分钟
    private const val LAST_TIME_THRESHOLD = 5 * 60 * 1000

    // 统计的时间下 30 * 80
    private const val ACTIVE_STATUS_THRESHOLD = 2400

    // 当前是否在视频播放
    private var isLiving = false

    // 积累观看直播的时间
    private var watchLiveTime = 0

    // 是否是活跃的主播
    private var isActiveAnchor = false

    /**
     * True once more than LAST_TIME_THRESHOLD milliseconds have passed since the stored
     * last-record time.
     */
    private val isNeedReset: Boolean
        get() = System.currentTimeMillis() - SpUtil.getLong(LAST_TIME_KEY) > LAST_TIME_THRESHOLD

    private val isActiveStatus: Boolean
        get() = LoginManager.isLoggedIn() && LoginManager.isNewUser() && watchLiveTime >= ACTIVE_STATUS_THRESHOLD

    val isReachTimeThreshold: Boolean
        get() = watchLiveTime >= ACTIVE_STATUS_THRESHOLD

    private fun refreshActiveStatus() {
        if (isActiveStatus != isActiveAnchor) {
            isActiveAnchor = isActiveStatus
            LiveEventBus.get("KEY_ACTIVE_ANCHOR_NOTICE", Boolean::class.java)
                    .post(true)
        }
    }

    fun recordWatchTime() {
        if (!isLiving) {
            return
        }
        if (!LoginManager.isLoggedIn() || !LoginManager.isNewUser()) {
            return
        }
        if (GreenAnchorFillerUtil.isFilterDisabled() ) {
            // Checked before LAST_TIME_KEY is rewritten below; in the other order the gap would
            // always read as about zero and the count would never reset.
            if (isNeedReset) {
                resetStatusValue()
            }
            SpUtil.putLong(LAST_TIME_KEY, System.currentTimeMillis())
            accumulateTime()
            SpUtil.putInt(LIVE_WATCH_TIME_KEY, watchLiveTime)
            Logan.log("time观看了 ====>>>> $watchLiveTime")

            refreshActiveStatus()
        }
    }

    // 累计观看时间，每次累加10
    private fun accumulateTime() {
        // Starting from zero, 240 calls reach the 2400 threshold.
        watchLiveTime += 10
    }

    private fun resetStatusValue() {
        watchLiveTime = 0
        SpUtil.putInt(LIVE_WATCH_TIME_KEY, 0)
    }

    fun loadWatchTime(){
        watchLiveTime = SpUtil.getInt(LIVE_WATCH_TIME_KEY)
    }
    fun isLiving(): Boolean{
        return isLiving
    }
    /**
     * 设置视频播放状态
     */
    fun setLiving(living: Boolean) {
        this.isLiving =living
        Logan.log("time观看了 ====>>>> setLiving  $isLiving" )
    }
}
