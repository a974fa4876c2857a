/*
 * Wraps Umeng analytics for the app. preInit and initSdk pick the app key and channel by build
 * type, and the profile methods bind the session to the logged-in uid. The event helpers build
 * String-keyed maps and send them with MobclickAgent.onEventObject under the names eventClick,
 * eventPage and register. Each helper reads the current user from LoginManager at call time
 * instead of caching it.
 */
package com.fennovik.android1.common.thirdparty.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.baselib.utils.DebugUtils;
import com.fennovik.android1.common.api.encrypt.StringConstant;
import com.fennovik.android1.common.baseapp.AppContext;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.utils.HookGetAndroidID;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class UmengUtil {

    // 友盟页面点击事件打点
    public static void eventClick(Context context, String pgId, String matchId, int sportType, String clickFuncId, String clickFuncName) {
        Map<String, Object> map = new HashMap<>();
        // pg_id wins over match_id, and if both are empty or "0" neither key is added. For
        // example, pgId "0", matchId "88" and sportType 1 give match_id "88,sportType:1".
        if (!TextUtils.isEmpty(pgId) && !pgId.equals("0")) {
            map.put("pg_id", pgId);
        } else if (!TextUtils.isEmpty(matchId) && !matchId.equals("0")) {
            map.put("match_id", matchId + ",sportType:" + sportType);
        }
        // Function id and name are added unconditionally, whatever their values.
        map.put("clickfunc_id", clickFuncId);
        map.put("clickfunc_name", clickFuncName);

        UserInfo bean = LoginManager.getUserInfo();
        // The uid is included only when user info exists, prefixed with a label.
        if (bean != null) {
            map.put("user_uid", "用户id:" + bean.getUid());
        }

        MobclickAgent.onEventObject(context, "eventClick", map);
    }

    // 友盟页面点击事件打点
    public static void eventClickStatus(Context context, String clickFuncId, String clickFuncName, String status, int code) {
        Map<String, Object> map = new HashMap<>();
        map.put("clickfunc_id", clickFuncId);
        map.put("clickfunc_name", clickFuncName);
        // status appears twice: combined with the code here (for example, "fail" and 500 give
        // "fail:500") and alone under msg. Both click helpers share the eventClick event name.
        map.put("status", status + ":" + code);
        map.put("msg", status);

        UserInfo bean = LoginManager.getUserInfo();
        if (bean != null) {
            map.put("user_uid", "用户id:" + bean.getUid());
        }
        MobclickAgent.onEventObject(context, "eventClick", map);
    }

    public static void initSdk() {
        // 友盟
        HookGetAndroidID.hook(AppContext.getContext());
        String channel = AppUtils.getChannel();
        // The first matching build check wins. Only the release branch uses appKey_pls with the
        // real channel; every other branch uses appKey_dev with a fixed channel label.
        if (DebugUtils.isTest()) {
            UMConfigure.init(AppContext.getContext(), StringConstant.appKey_dev, "test", UMConfigure.DEVICE_TYPE_PHONE, "");
        } else if (DebugUtils.isBeta()) {
            UMConfigure.init(AppContext.getContext(), StringConstant.appKey_dev, "beta", UMConfigure.DEVICE_TYPE_PHONE, "");
        }
        // 生产环境
        else if (DebugUtils.isRelease()) {
            UMConfigure.init(AppContext.getContext(), StringConstant.appKey_pls, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        } else {
            UMConfigure.init(AppContext.getContext(), StringConstant.appKey_dev, "dev", UMConfigure.DEVICE_TYPE_PHONE, "");
        }

        setLogEnabled(DebugUtils.isDebug());

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static void profileSignIn() {
        UserInfo bean = LoginManager.getUserInfo();
        // Sign-in is skipped without user info or a uid; the uid is sent as its decimal string.
        if (bean != null) {
            Long uid = bean.getUid();
            if (uid != null) {
                MobclickAgent.onProfileSignIn(String.valueOf(uid));
            }
        }
    }

    public static void profileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    // 友盟页面事件打点
    // 打点的id名称（专家id、视频id、资讯id等）
    public static void pageEvent(Context context, String pgId, int sportType, String from) {
        // Empty or "0" ids stop here unless from is "login", so login events pass with any id.
        // from must not be null, since equals is called on it.
        if ((TextUtils.isEmpty(pgId) || pgId.equals("0")) && !from.equals("login")) {
            return;
        }
        Map<String, Object> map = new HashMap<>();

        UserInfo bean = LoginManager.getUserInfo();
        // With a logged-in user, getUid() must be non-null here, because toString is called on it.
        if (bean != null) {
            // An expert whose own uid equals pgId records nothing for their own page.
            if (from.equals("experts") && pgId.equals(bean.getUid().toString())) {
                return;
            }
            // A zero uid is left out of the map.
            if (!TextUtils.isEmpty(bean.getUid().toString()) && bean.getUid() != 0L) {
                map.put("user_uid", "用户id : " + bean.getUid());
            }
        }

        String idString = "";
        String pgName = "";
        // An unknown from leaves both labels empty, so pg_name is empty and pg_id starts with the
        // bare "id" label.
        switch (from) {
            case "information":
                pgName = "资讯详情页";
                idString = "资讯";
                break;
            case "experts":
                pgName = "专家详情页";
                idString = "专家";
                break;
            case "video":
                pgName = "视频详情页";
                idString = "视频";
                break;
            case "material":
                pgName = "有料详情页";
                idString = "有料";
                break;
            case "login":
                pgName = "登录详情页";
                idString = "登录";
                break;
            case "match":
                pgName = "比赛详情页";
                idString = "比赛";
                break;
            case "live":
                pgName = "直播详情页";
                idString = "直播";
                break;
        }
        map.put("pg_name", pgName);
        // For example, from "video", pgId "42" and sportType 2 give the video label followed by
        // "id :  42 ,sportType = 2"; with sportType -1 the suffix is dropped.
        idString = idString + "id :  " + pgId;
        if (sportType != -1) {
            idString = idString + " ,sportType = " + sportType;
        }
        map.put("pg_id", idString);
        // sportType is always sent, -1 included, as "sportType:-1".
        map.put("sportType", "sportType:" + sportType);

        MobclickAgent.onEventObject(context, "eventPage", map);
    }

    // 友盟页面简单事件打点
    public static void simplePageEvent(Context context, String pgName) {
        Map<String, Object> map = new HashMap<>();

        // Same uid rule as pageEvent, with no id checks: only the page name and the optional uid
        // are sent.
        UserInfo bean = LoginManager.getUserInfo();
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getUid().toString()) && bean.getUid() != 0L) {
                map.put("user_uid", "用户id : " + bean.getUid());
            }
        }

        map.put("pg_name", pgName);
        MobclickAgent.onEventObject(context, "eventPage", map);
    }


    public static void preInit() {
        // 友盟
        if (DebugUtils.isTest()) {
            UMConfigure.preInit(AppContext.getContext(), StringConstant.appKey_dev, "test");
        } else if (DebugUtils.isBeta()) {
            UMConfigure.preInit(AppContext.getContext(), StringConstant.appKey_dev, "beta");
        }
        // 生产环境
        else if (DebugUtils.isRelease()) {
            String channel = AppUtils.getChannel();
            UMConfigure.preInit(AppContext.getContext(), StringConstant.appKey_pls, channel);
        } else {
            UMConfigure.preInit(AppContext.getContext(), StringConstant.appKey_dev, "dev");
        }
    }

    public static void registerEvent(Context context) {
        Map<String, Object> map = new HashMap<>();
        map.put("platform", "app");
        // getUid2 is sent through String.valueOf, without the user-info checks the other helpers
        // make.
        map.put("uid", String.valueOf(LoginManager.getUid2()));
        MobclickAgent.onEventObject(context, "register", map);
    }

    // 日志始终开启，参数不生效
    public static void setLogEnabled(boolean enabled) {
        UMConfigure.setLogEnabled(true);
    }
}
