/*
 * Builds the app's support-service requests on top of BaseHttpApi. Each method joins getBaseUrl(),
 * StringChartEncrypt.url_qiu and a fixed path, passes the builder through getApi, and subscribes
 * with a success lambda plus one of the network.errors handler objects. Results end up in caller
 * callbacks (ApiCallback or ScopeCallback), in SpUtil keys, or in ScoreTabUtil change flags. Only
 * activeUserReport and postActivationAccessLog return their Disposable; the others discard it, so
 * callers cannot cancel those requests. The public static handle...Error methods take an ErrorInfo
 * and, where a callback is given, forward its code and message to onFailed.
 */
package com.fennovik.android.xmsport.httpapi;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import capture.utils.SchedulersUtils;

import com.fennovik.android.xmsport.entity.AbnormalDevice;
import com.fennovik.android.xmsport.entity.FlowConfig;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.api.BaseHttpApi;
import com.fennovik.android1.common.api.ErrorInfo;
import com.fennovik.android1.common.api.bean.MatchTabBean;
import com.fennovik.android1.common.api.bean.ScoreLeagueTabBean;
import com.fennovik.android1.common.api.encrypt.StringChartEncrypt;
import com.fennovik.android1.common.callback.ApiCallback;
import com.fennovik.android1.common.callback.ScopeCallback;
import com.fennovik.android1.common.utils.JsonUtil;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.score.util.ScoreTabUtil;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;

import io.reactivex.disposables.Disposable;

import network.errors.ApiCallbackErrorForwarder;
import network.errors.ApiCallbackErrorLogger;
import network.errors.ApiCallbackErrorRelay;
import network.errors.MainApiErrorDispatcher;
import network.errors.MainApiErrorHandler;
import network.errors.MainApiErrorNotifier;
import network.errors.MainApiErrorReporter;
import network.errors.ScopeCallbackErrorForwarder;

import java.util.ArrayList;
import java.util.List;

import rxhttp.RxHttp;

public class MainHttpApi extends BaseHttpApi {

    /**
     * Each path is appended to url_qiu here and prefixed with getBaseUrl() at call time. The
     * private paths are used only inside this class; the public ones are also reachable from other
     * code.
     */
    private static final String POST_CHANNEL_NUM = StringChartEncrypt.url_qiu + "-support/v1/support/app/install";
    private static final String POST_APP_OPEN    = StringChartEncrypt.url_qiu + "-support/app/open";

    private static final String POST_AGENT_LOG           = StringChartEncrypt.url_qiu +
                                                           "-support/v1/add/agent/access/log";
    public static final  String ACTIVATION_ACCESS_LOG    = StringChartEncrypt.url_qiu +
                                                           "-support/v1/activation/agent/access/log";
    public static final  String GET_FLOW_CONFIG          = StringChartEncrypt.url_qiu +
                                                           "-support/support/config/query";
    public static final  String ACTIVE_USER_REPORT       = StringChartEncrypt.url_qiu +
                                                           "-support/client/active/user/report";
    public static final  String ABNORMAL_DEVICE_REPORT   = StringChartEncrypt.url_qiu +
                                                           "-support/android/abnormal/device/report";

    /**
     * Serializes the whole AbnormalDevice with JsonUtil.toJson before handing it to the request
     * builder, and passes the raw response String to callback.onSuccess on success. The method
     * returns nothing, so the caller cannot cancel the request.
     */
    public void abnormalDeviceReport(AbnormalDevice abnormalDevice, ApiCallback<String> callback) {
        getApi(RxHttp.w(getBaseUrl() + ABNORMAL_DEVICE_REPORT))
                .C(JsonUtil.toJson(abnormalDevice))
                .q(String.class)
                .subscribe(response -> callback.onSuccess(response), new ApiCallbackErrorLogger(callback));
    }

    /**
     * Forwards the error code and message unchanged to callback.onFailed. The active-user,
     * match-tab and activation error helpers have the same shape.
     */
    public static void handleAbnormalDeviceError(ApiCallback<String> callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * 活跃用户上报
     */
    public Disposable activeUserReport(ApiCallback<String> callback) {
        // Returns the Disposable so the caller can cancel the request. No parameters are added
        // beyond the URL, and the response reaches callback.onSuccess by method reference.
        return getApi(RxHttp.u(getBaseUrl() + ACTIVE_USER_REPORT))
                .t()
                .subscribe(callback::onSuccess, new ApiCallbackErrorForwarder(callback));
    }

    public static void handleActiveUserError(ApiCallback<String> callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    public void getFlowConfig() {
        getApi(RxHttp.u(getBaseUrl() + GET_FLOW_CONFIG))
                .q(FlowConfig.class)
                .subscribe(flowConfig -> {
                    // A null body writes nothing, so the values cached earlier stay. The interval
                    // is stored in milliseconds as minutes × 60 × 1000, so 5 becomes 300000.
                    // anchorFansCountShow is reduced to a boolean that is true only for 1; 0, 2 or
                    // any other value stores false.
                    if (flowConfig != null) {
                        //？？？具体服务器上报的时长代表秒还是分钟，目前暂定为分钟，否则正常数值将开启缓存数据无效
                        //是否开启流量节流
                        SpUtil.putBoolean("flow_config_switch", flowConfig.clientLiveSourceBandwidthReportOpen);
                        //上报间隔
                        SpUtil.putInt("flow_config_up_Intervals", flowConfig.clientLiveSourceBandwidthReportNaturalMinutes * 60
                                * 1000);
                        //主播粉丝数开关
                        SpUtil.putBoolean("anchor_fans_count_show", flowConfig.anchorFansCountShow == 1);
                    }
                }, new MainApiErrorDispatcher());
    }

    public static void handleFlowConfigError(ErrorInfo errorInfo) {
    }

    @SuppressLint("CheckResult")
    public void getMatchTabList(ApiCallback<MatchTabBean> callback) {
        // Sends channel and clientType "1" as parameters. Because of observeOn, both the map step
        // and the callback run on SchedulersUtils.getScheduler().
        getApi(RxHttp.u(getBaseUrl() + StringChartEncrypt.url_qiu + "-support/v1/app/secondary/navigation"))
                .a("channel", AppUtils.getChannel())
                .a("clientType", "1")
                .q(MatchTabBean.class)
                .observeOn(SchedulersUtils.getScheduler())
                .map(it -> {
                    // Each of the four lists is replaced with an empty ArrayList when null, so the
                    // add(0, ...) and size() calls below never meet a null list from the response.
                    if (it.getFootball() == null) {
                        it.setFootball(new ArrayList<>());
                    }
                    if (it.getBasketball() == null) {
                        it.setBasketball(new ArrayList<>());
                    }
                    if (it.getEsport() == null) {
                        it.setEsport(new ArrayList<>());
                    }
                    if (it.getOther() == null) {
                        it.setOther(new ArrayList<>());
                    }
                    // Only football (id "1") and basketball (id "2") get a "全部" tab inserted at
                    // position 0; esport and other stay as received. An empty football response
                    // therefore ends up with exactly one tab.
                    it.getFootball().add(0, new ScoreLeagueTabBean(String.valueOf(1), "全部", null));
                    it.getBasketball().add(0, new ScoreLeagueTabBean(String.valueOf(2), "全部", null));
                    ScoreTabUtil scoreTabUtil = ScoreTabUtil.INSTANCE;
                    // Each category is compared with the tabs ScoreTabUtil already holds. A
                    // difference sets that category's changed flag to true; an equal list leaves
                    // the flag as it was, and nothing here resets it to false.
                    if (checkIsTabChanged(scoreTabUtil.getFootballTabs(), it.getFootball())) {
                        scoreTabUtil.setFootballTabChanged(true);
                    }
                    if (checkIsTabChanged(scoreTabUtil.getBasketballTabs(), it.getBasketball())) {
                        scoreTabUtil.setBasketballTabChanged(true);
                    }
                    if (checkIsTabChanged(scoreTabUtil.getEsportTabs(), it.getEsport())) {
                        scoreTabUtil.setEsportTabChanged(true);
                    }
                    if (checkIsTabChanged(scoreTabUtil.getOtherTabs(), it.getOther())) {
                        scoreTabUtil.setOtherTabChanged(true);
                    }
                    return it;
                })
                .subscribe(callback::onSuccess, new ApiCallbackErrorRelay(callback));
    }

    public static void handleMatchTabError(ApiCallback<MatchTabBean> callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * Two lists differ when their sizes differ or when any element at the same index fails equals,
     * so order matters. Old [全部, A, B] against new [全部, B, A] gives true, and two empty lists give
     * false.
     */
    private boolean checkIsTabChanged(List<ScoreLeagueTabBean> oldList, List<ScoreLeagueTabBean> newList) {
        int size = oldList.size();
        if (size != newList.size()) {
            return true;
        }
        for (int i = 0; i < size; i++) {
            if (!oldList.get(i).equals(newList.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 移动端全局激活数
     */
    public Disposable postActivationAccessLog(int isMove, ScopeCallback<String> callback) {
        // Sends isMove as a parameter and hands callback.getOwner() to RxLife.e through as(). The
        // result of b(...) is returned to the caller as the Disposable.
        return getApi(RxHttp.u(getBaseUrl() + ACTIVATION_ACCESS_LOG))
                .a("isMove", isMove)
                .t()
                .as(RxLife.e(callback.getOwner()))
                .b(callback::onSuccess, new ScopeCallbackErrorForwarder(callback));
    }

    public static void handleActivationLogError(ScopeCallback<String> callback, ErrorInfo errorInfo) {
        callback.onFailed(errorInfo.getErrorCode(), errorInfo.getErrorMsg());
    }

    /**
     * 安装上报
     */
    @SuppressLint("CheckResult")
    public void postChannelNum(String channelNumber) {
        // Sends the channel number, the device id stored under SP_DEVICE_ID and channelType
        // ANDROID. Only a successful response sets SP_LAUNCH_POST_CHANNEL_SUCCESS to true, and
        // nothing here sets it back to false.
        getApi(RxHttp.w(getBaseUrl() + POST_CHANNEL_NUM))
                .a("channelNumber", channelNumber)
                .a("deviceId", SpUtil.getString("SP_DEVICE_ID"))
                .a("channelType", "ANDROID")
                .q(String.class)
                .subscribe(response -> SpUtil.putBoolean("SP_LAUNCH_POST_CHANNEL_SUCCESS", true),
                        new MainApiErrorReporter());
    }

    public static void handleChannelNumError(ErrorInfo errorInfo) {
    }

    /**
     * app打开上报
     */
    @SuppressLint("CheckResult")
    public void postOpenApp() {
        // The try only covers exceptions thrown while the id is read and the request is built and
        // subscribed. Request failures that arrive later go to MainApiErrorNotifier instead.
        try {
            // When strOnly is empty, the id sent as regId comes from AppUtils.getUniqueId().
            String strOnly = "";
            Logan.A("strOnly1:" + strOnly);
            if (TextUtils.isEmpty(strOnly)) {
                strOnly = AppUtils.getUniqueId();
                Logan.A("strOnly2:" + strOnly);
            }
            // Copied into an effectively final local because the success lambda captures it, and
            // Java forbids a lambda from capturing strOnly, which is reassigned above.
            String finalStrOnly = strOnly;
            getApi(RxHttp.w(getBaseUrl() + POST_APP_OPEN))
                    .a("regId", strOnly)
                    .g("agent", AppUtils.getChannel())
                    .q(String.class)
                    .subscribe(response -> Logan.A(response + "设备上报成功:" + finalStrOnly),
                            new MainApiErrorNotifier());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public static void handleOpenAppError(ErrorInfo errorInfo) {
        Logan.A(errorInfo.getErrorMsg() + "---" + errorInfo.getErrorCode());
    }

    /**
     * agent码上报
     */
    @SuppressLint("CheckResult")
    public void upAgentCode(String agentCode) {
        // Sends accessType 3 with AppUtils.getDeviceId() and the given agent code; the empty
        // success lambda discards the response.
        getApi(RxHttp.w(getBaseUrl() + POST_AGENT_LOG))
                .a("accessType", 3)
                .a("deviceId", AppUtils.getDeviceId())
                .g("agent", agentCode)
                .q(String.class)
                .subscribe(response -> {
                }, new MainApiErrorHandler());
    }

    public static void handleAgentCodeError(ErrorInfo errorInfo) {
    }
}
