/*
 * Loads anchor data for one tournament, which is chosen by setting tournamentId before any
 * request. fetchAnchorLives publishes the tournament's live list through anchorLives. load,
 * reached through reload or LoadMoreVM, requests the anchor list and hands the reply to the base
 * class callback. sortData orders a list by popularity on a worker thread and delivers it on the
 * main thread.
 */
package com.fennovik.android1.main.home.vm

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.fennovik.android1.anchor.AnchorHotInfo
import com.fennovik.android1.anchor.AnchorHotInfoItem
import com.fennovik.android1.anchor.AnchorInfo
import com.app.android1.common.api.httpapi.LiveHttpApi
import com.fennovik.android1.common.callback.ScopeCallback
import com.fennovik.android1.common.livedata.LiveDataResult
import com.fennovik.android1.common.manager.LoginManager
import com.fennovik.android1.common.presenter.LoadMoreVM
import java.util.Collections
import rxhttp.wrapper.utils.LogUtil

class AnchorLiveVM(application: Application) :
    LoadMoreVM<AnchorInfo>(application) {
    private val api = LiveHttpApi()

    val anchorLives = MutableLiveData<LiveDataResult<MutableList<AnchorHotInfoItem>>>()

    val isLogin: Boolean
        get() = LoginManager.getUserInfo() != null

    var tournamentId: String = ""

    /**
     * One result object is reused for every post, so observers receive the same instance each time
     * with new contents.
     */
    private val resultData = LiveDataResult<MutableList<AnchorHotInfoItem>>()

    fun fetchAnchorLives() {
        api.getTournamentLives(tournamentId, object : ScopeCallback<AnchorHotInfo>(this) {
            override fun onSuccess(data: AnchorHotInfo?) {
                LogUtil.b("======getAnchorLives==onSuccess=====" + data)
                resultData.isSuccessed = true
                // AnchorHotInfo is itself the item list. A null or empty reply becomes a fresh
                // empty list, so the posted data is never null.
                if (data == null || data.isEmpty()) {
                    resultData.data = java.util.ArrayList()
                } else {
                    resultData.data = data
                }
                anchorLives.postValue(resultData)
            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
                LogUtil.b("======getAnchorLives==onFailed=====" + errorMsg)
                // A failure is also marked successful with an empty list, so the UI shows no lives
                // rather than an error.
                resultData.isSuccessed = true
                resultData.data = java.util.ArrayList()
                anchorLives.postValue(resultData)
            }
        })
    }

    fun reload() {
        // The reset flag is set before load so it is already in place when the reply reaches the
        // scope callback.
        isReset = true
        load()
    }

    protected override fun load() {
        val params: MutableMap<String, String> = HashMap()
        params["pageNum"] = 1.toString()
        // Page 1 with a size of 1000 asks for everything in one request. Without a tournamentId
        // the filter is left out.
        params["pageSize"] = 1000.toString()
        if (!TextUtils.isEmpty(tournamentId)) {
            params["tournamentId"] = tournamentId
        }

        api.getAnchorResponse(params, getScopeCallback())
    }

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    // Sorts by anchor popularity, highest first, off the main thread and delivers the result on it
    fun sortData(datas: List<AnchorInfo>, callback: (List<AnchorInfo>) -> Unit) {
        Thread(
            {
                // Sorts the passed list in place, and the callback receives that same list.
                Collections.sort(datas, Comparator<AnchorInfo?> { o1, o2 ->
                    var hot1: Long = 0
                    try {
                        // A null item, a null or empty anchorHot, or text that is not a number all
                        // count as 0 popularity.
                        if (!TextUtils.isEmpty(if(o1 ==  null) "" else o1?.anchorHot))
                            hot1 = if(o1 ==  null) (0) else o1!!.anchorHot!!.toLong()
                    } catch (e: Exception) {
                        hot1 = 0
                    }

                    var hot2: Long = 0
                    try {
                        if (!TextUtils.isEmpty(if(o2 ==  null) "" else o2?.anchorHot))
                            hot2 = if(o2 ==  null) 0 else o2!!.anchorHot!!.toLong()
                    } catch (e: Exception) {
                        hot2 = 0
                    }

                    (hot2 - hot1).toInt()
                })
                mainHandler.post {
                    callback.invoke(datas)
                }
            }
        ).start()
    }

    fun openLoginPage(context: Context) {
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(context)
    }
}
