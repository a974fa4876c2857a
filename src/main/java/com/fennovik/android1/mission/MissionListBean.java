/*
 * Groups the mission lists of one answer. The two raw lists can only be read here, while the two
 * display lists also have setters so they can be filled or replaced after loading.
 * MissionDetailsActivity reads the mission display list to decide whether the list or the empty
 * layout shows.
 */
package com.fennovik.android1.mission;

import java.io.Serializable;
import java.util.List;

public class MissionListBean implements Serializable {
    private List<MissionItemBean> missionList;
    private List<MissionItemBean> otherList;
    private List<MissionAdapterUseDataBean> missionUseList;
    private List<MissionAdapterUseDataBean> otherUseList;

    public List<MissionItemBean> getMissionList() {
        return missionList;
    }

    public List<MissionItemBean> getOtherList() {
        return otherList;
    }

    public List<MissionAdapterUseDataBean> getMissionUseList() {
        return missionUseList;
    }

    public void setMissionUseList(List<MissionAdapterUseDataBean> missionUseList) {
        this.missionUseList = missionUseList;
    }

    public List<MissionAdapterUseDataBean> getOtherUseList() {
        return otherUseList;
    }

    public void setOtherUseList(List<MissionAdapterUseDataBean> otherUseList) {
        this.otherUseList = otherUseList;
    }
}
