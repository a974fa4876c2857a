/*
 * Turns screen broadcasts into calls on the shared ScreenManager instance: screen on, screen off
 * and user present each log their action name at warning level and call the matching notify
 * method, and any other action is ignored.
 */
package com.fennovik.android1.manager.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennovik.android1.manager.ScreenManager;
import com.scorenet.sncomponent.loglib.Logan;

/**
 * @Description 屏幕监听的广播的具体实现处理
 */
public class ScreenStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {//接收 监听到的广播类型
        // The action can be null; with the constant on the left of each equals call, a null action
        // matches no branch instead of throwing.
        String action = intent.getAction();
        //亮屏 广播
        if (Intent.ACTION_SCREEN_ON.equals(action)) {
            Logan.w("ACTION_SCREEN_ON");
            ScreenManager.getInstance().notifyScreenOn();
        }
        //锁屏 广播
        else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            Logan.w("ACTION_SCREEN_OFF");
            ScreenManager.getInstance().notifyScreenOff();
        }
        //解锁 广播
        else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            Logan.w("ACTION_USER_PRESENT");
            ScreenManager.getInstance().notifyUserPresent();
        }
    }
}
