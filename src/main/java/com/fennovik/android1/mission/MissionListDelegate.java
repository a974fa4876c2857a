package com.fennovik.android1.mission;

/**
 * Hears a tap on a mission row's "go to" button.
 */
public interface MissionListDelegate {
    void onMissionGoTo(MissionAdapterUseDataBean item);
}
