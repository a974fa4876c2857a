/*
 * Read-only response with every group and its rounds, plus a top-level round, group id, group name
 * and an int selectLevel.
 */
package com.fennovik.android1.baselib.api.data;

import java.util.List;

public class RoundInfoResponse {
    private List<RoundInfo> groupRoundBo;
    private String round;
    private String groupId;
    private int selectLevel;
    private String groupName;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<RoundInfo> getGroupRoundBo() {
        return groupRoundBo;
    }

    public String getRound() {
        return round;
    }

    public int getSelectLevel() {
        return selectLevel;
    }
}
