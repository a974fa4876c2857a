/*
 * Lifecycle contract for live-room activity popup managers: show, hide, resume and destroy hooks.
 */
package com.fennovik.android1.main.manager;

public interface ILiveActivitiesManager {
    void show();//显示弹窗
    void onHide(boolean hide);
    void onResume(boolean resume);
    void onDestroy();//销毁时关闭弹窗
}
