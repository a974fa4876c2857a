/*
 * Read-only group of a season stage: id, name and a promotion flag that defaults to false.
 */
package com.fennovik.android1.baselib.api.data;

public class SeasonStageGroup {
    private boolean promotionFlag;
    private String groupId;
    private String groupName;

    public String getGroupName() {
        return groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public boolean isPromotionFlag() {
        return promotionFlag;
    }
}
