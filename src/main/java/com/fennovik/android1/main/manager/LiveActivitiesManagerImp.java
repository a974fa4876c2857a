/*
 * No-op popup manager: every hook is empty, for rooms that show no activity popup.
 */
package com.fennovik.android1.main.manager;

public class LiveActivitiesManagerImp implements ILiveActivitiesManager {

    @Override
    public void show() {

    }

    @Override
    public void onHide(boolean hide) {

    }

    @Override
    public void onResume(boolean resume) {

    }

    @Override
    public void onDestroy() {

    }
}
