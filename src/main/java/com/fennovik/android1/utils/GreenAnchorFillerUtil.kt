/*
 * Fetches and stores the server's green-anchor filter state for other utilities to read.
 * requestFilterStatus queries QUERY_URL, except in restricted mode, and saves notGreenLive,
 * isShielded and listType through SpUtil. It then posts events that refresh the home banner and
 * score data. reportStatus posts to REPORT_URL and, on success, runs that query again so the
 * stored flags catch up with the report. Request errors are ignored, which leaves earlier stored
 * values in place.
 */
package com.fennovik.android1.utils

import android.annotation.SuppressLint
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fennovik.android1.base.event.TimeToRefreshScoreDataEvent
import com.fennovik.android1.baselib.data.live.data.entity.LiveDetailRecommendEntity
import com.fennovik.android1.baselib.utils.AppUtils
import com.fennovik.android1.common.api.BaseHttpApi
import com.fennovik.android1.common.api.ErrorInfo
import com.fennovik.android1.common.api.OnError
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt
import com.fennovik.android1.common.utils.SpUtil
import com.fennovik.android1.score.data.GreenLiveQueryBean
import com.scorenet.sncomponent.loglib.Logan
import io.reactivex.functions.Consumer
import rxhttp.RxHttp

/**
 * <pre>
 *     desc   : 绿色主播工具类
 * </pre>
 */
object GreenAnchorFillerUtil {

    // 绿播状态查询接口
    private val QUERY_URL = StringChartEncrypt.url_qiu + "-support/active/user/notGreenLiveQuery/v2"
    private val REPORT_URL = StringChartEncrypt.url_qiu + "-support/active/user/report"
    // 是否不是绿播主播
    private const val NOT_GREEN_LIVE_KEY = "KEY_URL_Green_Live_Query_Path"
    // 是否被屏蔽绿播主播等级
    private const val SHIELDED_KEY = "KEY_IS_SHIELDED"
    // 主播列表类型
    private const val LIST_TYPE_KEY = "KEY_LIST_TYPE"

    private const val NOT_GREEN_LIVE_VALUE = 0
    private const val ENABLED_VALUE = 1

    private val httpApiLazy by lazy { BaseHttpApi() }

    fun getHttpApi(): BaseHttpApi {
        return httpApiLazy
    }
    // 未保存时的默认值取决于 AppUtils.isRestrictedMode()
    fun getListType():Int{
       // Until a response is stored, restricted mode defaults to 1, which makes isFilterDisabled
       // false; otherwise the default of 0 makes it true.
       return if(AppUtils.isRestrictedMode()){
           SpUtil.getIntOrDefault(LIST_TYPE_KEY,1)
        }else{
           SpUtil.getIntOrDefault(LIST_TYPE_KEY,0)
        }
    }
    fun isFilterDisabled():Boolean{
        return getListType()!= 1
    }
    @SuppressLint("CheckResult")
    fun requestFilterStatus(){
        if(AppUtils.isRestrictedMode()) {
            return
        }
        getHttpApi().getApi(RxHttp.u(BaseHttpApi.getBaseUrl() + QUERY_URL))
            .q(GreenLiveQueryBean::class.java)
            .subscribe(Consumer { response: GreenLiveQueryBean? ->
                response?.let {
                    // Both values are stored as booleans compared against the constants:
                    // notGreenLive 0 saves true, isShielded 1 saves true, and any other value
                    // saves false.
                    SpUtil.putBoolean(NOT_GREEN_LIVE_KEY, it.notGreenLive == NOT_GREEN_LIVE_VALUE)
                    SpUtil.putBoolean(SHIELDED_KEY, it.isShielded == ENABLED_VALUE)
                    SpUtil.putInt(LIST_TYPE_KEY, it.listType)
                    LiveEventBus.get("KEY_HOME_BANNER", String::class.java).post("")
                    LiveEventBus.get(
                        "KEY_REFRESH_RATE_180S",
                        TimeToRefreshScoreDataEvent::class.java
                    ).post(TimeToRefreshScoreDataEvent())
                }
            }, OnError { error: ErrorInfo ->
                // 请求失败时不做处理
            })
    }
    /**
     * Writes the same key as requestFilterStatus, so the next successful query replaces this
     * value.
     */
    fun setNeedFilter(needFilter:Boolean){
        Logan.log("time观看了 ====>>>> setNeedFilterStatus ")
        SpUtil.putBoolean(NOT_GREEN_LIVE_KEY,needFilter)
    }
    fun limitToFour(list: List<LiveDetailRecommendEntity>?):List<LiveDetailRecommendEntity>?{
        // A null list yields null; more than four entries returns a subList view of the first
        // four, so six items give indices 0 to 3.
        return if ((list?.size?:0) > 4) {
            list?.subList(0, 4)
        } else {
            list
        }
    }

    @SuppressLint("CheckResult")
    fun reportStatus(){
        getHttpApi().getApi(RxHttp.u(BaseHttpApi.getBaseUrl() + REPORT_URL))
            .q(String::class.java)
            .subscribe(Consumer { response: String? ->
                Logan.log("time观看了 ====>>>> setGreenLiveActiveStatus" )
                requestFilterStatus()
            }, OnError { error: ErrorInfo ->
                // 请求失败时不做处理
            })
    }
}
