/*
 * Serializable group descriptor with a String id and name, a promotion flag and an int sort key.
 * The fields are public and also have getters and setters that read and write the same values. The
 * boolean getter uses the isX form, isPromotionFlag.
 */
package com.fennovik.android1.baselib.api.data;

import java.io.Serializable;

public class IntegralTabBean implements Serializable {
    public String groupId;
    public String groupName;
    public boolean promotionFlag;
    public int sortId;

    public IntegralTabBean(String groupId, String groupName, boolean promotionFlag, int sortId) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.promotionFlag = promotionFlag;
        this.sortId = sortId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getSortId() {
        return sortId;
    }

    public boolean isPromotionFlag() {
        return promotionFlag;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setPromotionFlag(boolean promotionFlag) {
        this.promotionFlag = promotionFlag;
    }

    public void setSortId(int sortId) {
        this.sortId = sortId;
    }
}
