/*
 * Holds navigation helpers: main tab titles read from string resources, a login page jump that
 * returns a result, and a LiveEventBus post of task integral events.
 */
package com.fennovik.android1.common.utils;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.R;
import com.fennovik.android1.baselib.entity.TaskIntegralEvent;
import com.fennovik.android1.common.baseapp.BaseApplication;

/**
 * 常用的跳转方法
 */

public class NavigationUtils {

    /**
     * 主页标签标题
     */
    public interface MainTab {
        /**
         * Interface fields are static final, so all five titles are read once when MainTab is
         * first used, need BaseApplication's application to exist by then, and do not follow a
         * later resource change.
         */
        String tabTitleFirst = BaseApplication.getApplication().getResources().getString(R.string.l);
        String tabTitleSecond = BaseApplication.getApplication().getResources().getString(R.string.f);
        String tabTitleThird = BaseApplication.getApplication().getResources().getString(R.string.n);
        String tabTitleFourth = BaseApplication.getApplication().getResources().getString(R.string.r);
        String tabTitleFifth = BaseApplication.getApplication().getResources().getString(R.string.g);
    }




    /**
     * 打开登录/注册页，会带requestCode，返回结果到onActivityResult中
     */
    public static void navigateToLogin(Activity activity) {
        // Request code 3000 is what the calling Activity sees in onActivityResult when the login
        // page finishes.
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(activity, 3000);
    }

    /**
     * 发送任务积分事件
     */
    public static void postTaskIntegralEvent(String key) {
        // Only observers registered with this same key string and TaskIntegralEvent type receive
        // the event.
        LiveEventBus.get("KEY_TASK_INTEGRAL_EVENT", TaskIntegralEvent.class).post(new TaskIntegralEvent(key));

    }



}
