package com.fennovik.android1.baselib.api.data;

import java.util.List;

public class RoundInfoResponse {
    private String groupId;
    private String groupName;
    private String selectLevel;
    private String round;
    private List groupRoundBo;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public List getGroupRoundBo() {
        return groupRoundBo;
    }

    public String getRound() {
        return round;
    }

    public String getSelectLevel() {
        return selectLevel;
    }
}
