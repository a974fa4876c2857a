/*
 * One row of a multi-type list adapter. The item type, fixed at construction, picks one of three
 * header kinds or CONTENT. A content row carries a host and a guest lineup item side by side,
 * together with an injury flag that starts false.
 */
package com.fennovik.android1.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FootballSubstituteLineup implements MultiItemEntity {
    public static final int Header_Stop = 1;
    public static final int Header_Hurt = 2;
    public static final int Header_Doubt = 3;
    public static final int CONTENT = 4;
    private int itemType;
    private boolean isHurt = false;//是否受伤
    private MatchLineupItemBean guestItem;
    private MatchLineupItemBean hostItem;

    /**
     * Host and guest items stay null until their setters run, so a header row built only from its
     * type carries no lineup data.
     */
    public FootballSubstituteLineup(int itemType) {
        this.itemType = itemType;
    }

    public MatchLineupItemBean getGuestItem() {
        return guestItem;
    }

    public MatchLineupItemBean getHostItem() {
        return hostItem;
    }

    public boolean getIsHurt() {
        return isHurt;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setGuestItem(MatchLineupItemBean guestItem) {
        this.guestItem = guestItem;
    }

    public void setHostItem(MatchLineupItemBean hostItem) {
        this.hostItem = hostItem;
    }

    public void setIsHurt(boolean hurt) {
        isHurt = hurt;
    }
}
