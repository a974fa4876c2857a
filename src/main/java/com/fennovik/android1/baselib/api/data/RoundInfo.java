/*
 * Pairs one group's id and name with its list of rounds.
 */
package com.fennovik.android1.baselib.api.data;

import java.util.List;

public class RoundInfo {
    private String groupId;
    private String groupName;
    /**
     * Null until set, unlike RoundItem.boList, which starts as an empty list, so check it before
     * iterating.
     */
    private List<RoundItem> roundList;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<RoundItem> getRoundList() {
        return roundList;
    }

    public void setRoundList(List<RoundItem> roundList) {
        this.roundList = roundList;
    }
}
