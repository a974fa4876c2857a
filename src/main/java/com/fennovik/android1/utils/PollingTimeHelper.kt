/*
 * Drives all registered PollingCall instances from one RxJava interval timer whose ticks arrive on
 * the main thread. startPolling replaces any running timer. stopPolling also drops every callback,
 * so callbacks must be added again before the next start.
 */
package com.fennovik.android1.utils

import com.scorenet.sncomponent.loglib.Logan
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/**
 * <pre>
 *     desc   : 通过回调的形式进行倒计时一次添加多个
 * </pre>
 */
object PollingTimeHelper {

    /**
     * Copy-on-write lets callbacks add or remove themselves inside onPoll without breaking the
     * loop.
     */
    private val callbacks = CopyOnWriteArrayList<PollingCall>()

    private var subscription: Disposable? = null


    /**
     * 添加一个新的
     */
    fun addCallBack(callBack: PollingCall) {
        if (!callbacks.contains(callBack)) {
            callbacks.add(callBack)
        }
    }


    /**
     * 移除一个倒计时的
     */
    fun removeCallBack(callBack: PollingCall) {
        if (callbacks.contains(callBack)) {
            callbacks.remove(callBack)
        }
    }


    /**
     * 开始倒计时
     */
    fun startPolling(time: Int) {
        Logan.log("PollingTimeHelper ===>>>  startTime ")
        subscription?.dispose()
        val observable = Observable
            .interval(time.toLong(), TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        subscription = observable.subscribe { num: Long ? ->
            Logan.log("PollingTimeHelper ===>>>   $num")
            // 遍历每次回调
            for (pollingCall in callbacks) {
                // Ticks count periods of the startPolling argument, not seconds: with
                // startPolling(2) and an interval of 3, onPoll runs at ticks 0, 3 and 6, about
                // every 6 seconds.
                if (num!! % pollingCall.getIntervalSeconds() == 0L) {
                    try {
                        // An exception from one callback is logged, so the remaining callbacks
                        // still run and the timer keeps going.
                        pollingCall.onPoll(num)
                    } catch (e: Exception) {
                        Logan.e("PollingTimeHelper ===>>>   $e")
                    }
                }
            }
        }
    }

    /**
     * 停止倒计时，并清除所有的倒计时回调
     */
    fun stopPolling() {
        subscription?.dispose()
        callbacks.clear()
        Logan.log("PollingTimeHelper ===>>>  结束 ")
    }
}
