/*
 * Base class for push beans: the match, server, time and sport fields that subclasses inherit and
 * that their constructors write directly. setSportId stores the int as text. messageId is private
 * and has only a setter, so nothing here reads it back.
 */
package com.fennovik.android1.common.im.entity;

public class PsBean {
    public String ts;
    public String serverId;
    public String dataTime;
    public String dataType;
    public int matchId;
    private String messageId;
    public long updateTimestamp;
    public String sportId;

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSportId(int sportId) {
        this.sportId = String.valueOf(sportId);
    }

    public void setUpdateTimestamp(long updateTimestamp) {
        this.updateTimestamp = updateTimestamp;
    }
}
