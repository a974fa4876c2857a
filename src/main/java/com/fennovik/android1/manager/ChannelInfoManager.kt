/*
 * Fetches channel configuration from the server, copies its optional fields into preferences,
 * broadcasts it on the event bus and reports its chat URL and service type to a caller. A second
 * request loads the recharge switch, which is kept both in memory and in preferences. Both results
 * live in fields of this singleton, so readers fall back to stored preferences until a response
 * arrives. Responses are handled on the main thread.
 */
package com.fennovik.android1.manager

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fennovik.android1.common.api.BaseHttpApi
import com.fennovik.android1.common.api.ErrorInfo
import com.fennovik.android1.common.manager.LoginManager
import com.fennovik.android1.common.utils.AndroidSpUtils
import com.fennovik.android1.common.utils.JsonUtil
import com.fennovik.android1.common.utils.SpUtil
import com.fennovik.android1.common.utils.StringUtils
import com.fennovik.android1.mission.LineServiceData2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import org.json.JSONObject
import rxhttp.RxHttp

object ChannelInfoManager {
    /**
     * Null until the pay-switch request succeeds; isRechargeVisible then prefers it over the
     * stored value.
     */
    private var showRechargeCache: Boolean? = null
    /**
     * Last parsed channel response; null until a fetch succeeds, and replaced on each later one.
     */
    private var lineServiceData: LineServiceData2? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    @SuppressLint("CheckResult")
    private fun fetchChannelInfo(callback: CallbackWithStatus?) {
        // Results are observed on the main thread, so the handler and callback run there; errors
        // go to CallbackStatusErrorHandler along with the same callback.
        BaseHttpApi().getApi(RxHttp.v(BaseHttpApi.getBaseUrl() + "/live-product/anonymous/v1/get/channel/info"))
            .t()
            .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer { s ->
                handleChannelInfoResponse(callback, s)
            }, CallbackStatusErrorHandler(callback))
    }

    private fun handleChannelInfoResponse(callback: CallbackWithStatus?, s: String?) {
        // The raw string is parsed before the try, which covers reading the data object and
        // storing its fields; an exception there reports onFailure with code -1 and an empty
        // message.
        val data = JSONObject(s)
        try {
            lineServiceData = JsonUtil.fromJson(data.getJSONObject("data").toString(),
                LineServiceData2::class.java)

            // Each field is stored only when non-null, so a response that omits a field leaves the
            // earlier stored value in place.
            lineServiceData?.qqService?.let {
                AndroidSpUtils.putString("SP_QQ_SERVICE", it)
            }

            lineServiceData?.emailService?.let {
                AndroidSpUtils.putString("SP_EMAIL_SERVICE", it)
            }

            // The watermark goes through SpUtil rather than AndroidSpUtils, and getWaterMark reads
            // it back from that same store.
            lineServiceData?.markLogo?.let { SpUtil.putString("SP_Water_Mark",it) }

            lineServiceData?.activeUserSwitch?.let {
                AndroidSpUtils.putBoolean("SP_Active_User_Switch", it)
            }

            lineServiceData?.forceLoginSwitch?.let {
                AndroidSpUtils.putBoolean("sp_force_login_switch", it)
            }
            lineServiceData?.showGiftExchange?.let {
                AndroidSpUtils.putBoolean("sp_show_gift_exchange_switch", it)
            }

            lineServiceData?.imDownloadUrl?.let {
                AndroidSpUtils.putString("SP_IM_DOWNLOAD_URL", it)
            }

            lineServiceData?.imAppLogoUrl?.let {
                AndroidSpUtils.putString("SP_IM_DOWNLOAD_LOGO", it)
            }

            lineServiceData?.imAppDisplayLocation?.let {
                AndroidSpUtils.putString("SP_IM_DOWNLOAD_LOCATION", it)
            }

            lineServiceData?.imAppCopywriter?.let {
                AndroidSpUtils.putString("SP_IM_DOWNLOAD_TEXT", it)
            }


            // Subscribers of key_channel_info get the whole parsed object before the caller's
            // callback runs.
            LiveEventBus.get<Any>("key_channel_info").post(lineServiceData)

            callback?.onSuccess(
                lineServiceData?.echatUrl,
                lineServiceData?.serviceType
            )
        } catch (e: Exception) {
            callback?.onFailure(-1, "")
        }
        // Runs after both success and failure: two seconds later the home anchor list is told to
        // refresh.
        mainHandler.postDelayed({
            notifyHomeAnchorRefresh()
        }, 2000L)

    }

    private fun notifyHomeAnchorRefresh() {
        LiveEventBus.get("KEY_REFRESH_HOME_ANCHOR", Boolean::class.java).post(true)
    }


    private fun handleError(callback: CallbackWithStatus?, throwable: ErrorInfo) {
        callback?.onFailure(throwable.errorCode, throwable.errorMsg)
    }

    private fun checkError(throwable: ErrorInfo) {
    }

    fun requestChannelInfo(callback: CallbackWithStatus?) {
        // Cached data is reused only when the chat URL is non-empty and serviceType is 1;
        // serviceType 2, or an empty URL, always triggers a new fetch.
        if (!StringUtils.isEmpty(lineServiceData?.echatUrl) && lineServiceData?.serviceType == 1) {
            callback?.onSuccess(lineServiceData?.echatUrl, lineServiceData?.serviceType)
        } else {
            fetchChannelInfo(callback)
        }
    }

    /**
     * 初始化支付开关
     */
    @SuppressLint("CheckResult")
    fun fetchPaySwitch() {
        // Errors go to ChannelErrorHandler with no callback, so callers see the result only
        // through the event bus and isRechargeVisible.
        BaseHttpApi().getApi(RxHttp.v(BaseHttpApi.getBaseUrl() + BaseHttpApi.APP_GET_PAY_SWITH_INFO))
            .t()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(Consumer { s ->
                handlePayStatus(s)
            }, ChannelErrorHandler())

    }

    private fun handlePayStatus(s: String?) {
        val json = JSONObject(s)
        try {
            // getBoolean throws if data is missing or not a boolean; the catch then leaves the
            // cache and the stored flag unchanged and posts no event.
            val data = json.getBoolean("data")
            showRechargeCache = data
            AndroidSpUtils.putBoolean("SP_ShowRecharge", data)
            //发送通知
            LiveEventBus.get<Any>("key_refresh_accountfragmnet_wallet_switchy").post("")
        } catch (e: Exception) {
            //默认
        }
    }

    fun isGiftExchangeSwitchOn():Boolean{
       // Reads only the stored flag written by a channel response; false until one has set it.
       return AndroidSpUtils.getBoolean("sp_show_gift_exchange_switch",false)
    }

    fun getWaterMark():String{
        // Prefers the in-memory value; before any fetch succeeds in this process, it falls back to
        // what an earlier run stored.
        return  lineServiceData?.markLogo ?: SpUtil.getString("SP_Water_Mark")
    }

    /**
     * 刷新数据(渠道信息/支付开关信息)
     */
    fun refreshChannelInfo() {
        // With no callback, results reach the app only through preferences and event-bus posts;
        // the pay switch is fetched only for logged-in users.
        fetchChannelInfo(null)
        if (LoginManager.isLoggedIn()) {
            fetchPaySwitch()
        }
    }

    fun isRechargeVisible(): Boolean =
        showRechargeCache ?: AndroidSpUtils.getBoolean("SP_ShowRecharge", true)

    fun notifyError(callback: CallbackWithStatus?, error: ErrorInfo) {
        // Forwards the error's code and message to onFailure; a null callback drops them.
        handleError(callback, error)
    }

    fun reportError(error: ErrorInfo) {
        checkError(error)
    }
}
