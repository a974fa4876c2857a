/*
 * Subscribes lifecycle-bound observers to the LiveEventBus channels for login success and logout,
 * each keyed by a fixed string. LiveEventBus removes the observers when the owner is destroyed.
 */
package com.fennovik.android1.base.event;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.UserInfo;
import com.fennovik.android1.baselib.entity.LogoutEvent;

/**
 * 登录成功和登出事件的订阅
 */
public class MainEventUtil {

    public static void observeUserLogin(LifecycleOwner lifecycleOwner, Observer<UserInfo> observer) {
        // An observer fires only for posts on this exact key that carry a UserInfo payload.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(lifecycleOwner, observer);
    }

    public static void observeLogout(LifecycleOwner lifecycleOwner, Observer<LogoutEvent> observer) {
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(lifecycleOwner, observer);
    }
}
