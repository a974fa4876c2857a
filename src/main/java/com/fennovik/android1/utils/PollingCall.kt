package com.fennovik.android1.utils

/**
 * <pre>
 *     desc   : 倒计时工具类回调
 * </pre>
 */
interface PollingCall {
    /**
     * 每次倒计时调用
     */
    fun onPoll(time: Long)


    /**
     * onPoll runs on ticks whose number is a multiple of this value. It must not be zero.
     */
    fun getIntervalSeconds(): Int {
        return 1
    }
}
