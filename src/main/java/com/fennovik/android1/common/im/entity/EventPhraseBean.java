/*
 * Holds one row of an event-phrase list: host and guest team names and logos, a type id, and the
 * item type that a multi-type adapter reads. Every field except typeId has a setter; typeId is
 * only read here.
 */
package com.fennovik.android1.common.im.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class EventPhraseBean implements MultiItemEntity {
    private String hostTeamName;
    private String guestTeamName;
    private String guestTeamLogo;
    private int typeId;
    private String hostTeamLogo;
    private int itemType;

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    /**
     * The chad multi-item adapters read this to pick the row layout; it returns whatever
     * setItemType last stored, 0 by default.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getTypeId() {
        return typeId;
    }
}
